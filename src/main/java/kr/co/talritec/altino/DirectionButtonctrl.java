/*
 * Drives the car with four hold-to-act buttons and a speed slider. Each touch handler writes
 * fields of the shared MainActivity.sendBuf_byte buffer and calls sendByte, which forwards the
 * frame to MainActivity.mAltinoAppService while it is connected. Up and down write the static
 * MainActivity.speed on press and zero it on release. Left and right change only the steering
 * bytes, so they go out with whatever speed the buffer already holds. The slider sets
 * MainActivity.speed, and the new value is read at the next press.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class DirectionButtonctrl extends Activity {//방향 버튼 제어

	private ImageButton btn_up;//전진 버턴
	private ImageButton btn_down;//후진 버턴
	private ImageButton btn_left;//좌턴 버턴
	private ImageButton btn_right;//우턴 버턴
	private SeekBar seekbar;//속도 제어 seekbar
	private TextView txtspeed;//속도값 표시
	private TextView mStatus;//상태 알리는 텍스트
	private ImageButton dirbtnexit;
	private ImageButton dirbtnenginstart;
	private ProgressBar connectload; //상태 알리는 프로그래스바

	static public int start=0;
	private int sflag=0;
	private static MediaPlayer dirbtn_mp;

	//레이아웃 설정.
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dirbutton);

		//상태 알리는 텍스트 뷰 함수
		mStatus = (TextView) findViewById(R.id.txtStatus);
		connectload=(ProgressBar)findViewById(R.id.connectload);		
		

		// The status line is filled once at creation and only when the service is already
		// connected.
		if(MainActivity.mAltinoAppService.getState()==AltinoAppService.STATE_CONNECTED){
		mStatus.setText(R.string.status_connected_to);
		mStatus.append(MainActivity.mConnectedDeviceName);
		mStatus.append("\nBattery : "+MainActivity.batterysum+"%");
		
		connectload.setVisibility(View.VISIBLE);
	
		}
		
		btn_up=(ImageButton)findViewById(R.id.btn_up);
		btn_up.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
				case MotionEvent.ACTION_DOWN:	//눌렀을때		

					// Speed goes out as a 16-bit value, high byte then low, in both pairs 7-8 and
					// 10-11. For example, speed 300 gives bytes 1 and 44.
					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[6]=0;
					MainActivity.sendBuf_byte[7]=(byte)(MainActivity.speed/256);
					MainActivity.sendBuf_byte[8]=(byte)(MainActivity.speed%256);
					MainActivity.sendBuf_byte[9]=0;
					MainActivity.sendBuf_byte[10]=(byte)(MainActivity.speed/256);
					MainActivity.sendBuf_byte[11]=(byte)(MainActivity.speed%256);
					MainActivity.sendBuf_byte[23]=3;
					sendByte(MainActivity.sendBuf_byte);/*전진 데이터 송신*/
					
					break;
				case MotionEvent.ACTION_UP:	//떼었을때

					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[6]=0;
					MainActivity.sendBuf_byte[7]=0;
					MainActivity.sendBuf_byte[8]=0x00;
					MainActivity.sendBuf_byte[9]=0;
					MainActivity.sendBuf_byte[10]=0x00;
					MainActivity.sendBuf_byte[11]=0x00;
					sendByte(MainActivity.sendBuf_byte);/*stop은 엔진 stop*/														
					break;
				}
				// Returning false leaves the event to the button's own touch handling, so its
				// pressed state still updates.
				return false;
			}			
		});

		seekbar=(SeekBar)findViewById(R.id.seekBar2);
		// The slider works in tenths of the speed value: speed 300 shows as progress 30, and
		// onProgressChanged multiplies by 10 again.
		seekbar.setProgress(MainActivity.speed/10);
		txtspeed=(TextView)findViewById(R.id.textView3);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only the shared value changes here, so a button held down is not resent; the new
				// speed goes out on the next press.
				progress=progress*10;
				MainActivity.speed=progress;
				txtspeed.setText("현재값"+MainActivity.speed);
			}
		});//속도 입력을 받아오면 값이 바껴서 전진 버턴에 대한 값도 변경됨.


		btn_down=(ImageButton)findViewById(R.id.btn_down);
		btn_down.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
				case MotionEvent.ACTION_DOWN:	//눌렀을때		

					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[6]=0;
					// Reverse adds 32768, which sets the top bit. For example, speed 300 gives
					// 33068, which is high byte 129 and low byte 44.
					MainActivity.sendBuf_byte[7]=(byte)((MainActivity.speed+32768)/256);
					MainActivity.sendBuf_byte[8]=(byte)((MainActivity.speed+32768)%256);
					MainActivity.sendBuf_byte[9]=0;
					MainActivity.sendBuf_byte[10]=(byte)((MainActivity.speed+32768)/256);
					MainActivity.sendBuf_byte[11]=(byte)((MainActivity.speed+32768)%256);
					// Byte 23 gets 12 for reverse and 3 for forward, the same values the tilt and
					// joystick screens write.
					MainActivity.sendBuf_byte[23]=12;
					sendByte(MainActivity.sendBuf_byte);/*후진 데이터 송신*/										
					break;
				case MotionEvent.ACTION_UP:	//떼었을때

					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[6]=0;
					MainActivity.sendBuf_byte[7]=0;
					MainActivity.sendBuf_byte[8]=0x00;
					MainActivity.sendBuf_byte[9]=0;
					MainActivity.sendBuf_byte[10]=0x00;
					MainActivity.sendBuf_byte[11]=0x00;
					sendByte(MainActivity.sendBuf_byte);/*stop은 엔진 stop*/														
					break;
				}
				return false;
			}			
		});
		//좌턴 제어
		btn_left=(ImageButton)findViewById(R.id.btn_left);
		btn_left.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
				case MotionEvent.ACTION_DOWN:	//눌렀을때		
					// Only bytes 4, 5 and 23 change, so any speed bytes from the last up or down
					// press are sent along with the turn.
					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[5]=1;
					MainActivity.sendBuf_byte[23]=(byte)160;
					sendByte(MainActivity.sendBuf_byte);
					break;

				case MotionEvent.ACTION_UP:	//떼었을때
					MainActivity.sendBuf_byte[4]=1;
					// Release returns byte 5 to 2 and leaves byte 23 at 160.
					MainActivity.sendBuf_byte[5]=2;
					sendByte(MainActivity.sendBuf_byte);
					break;
				}
				return false;
			}			
		});
		//우턴 제어 함수
		btn_right=(ImageButton)findViewById(R.id.btn_right);
		btn_right.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
				case MotionEvent.ACTION_DOWN:	//눌렀을때		
					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[5]=3;
					MainActivity.sendBuf_byte[23]=(byte)80;
					sendByte(MainActivity.sendBuf_byte);
					break;

				case MotionEvent.ACTION_UP:	//떼었을때
					// As with the left button, release resets byte 5 to 2 and leaves byte 23 at
					// 80.
					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[5]=2;
					sendByte(MainActivity.sendBuf_byte);
					break;
				}
				return false;
			}			
		});
	



	}//초기부분

	//모바일 디바이스에서 전송 함수
	public void sendByte(byte[] Sendbuf){
		// No start flag gates sending on this screen; every frame goes out while the service is
		// connected.
		if (MainActivity.mAltinoAppService.getState()  != AltinoAppService.STATE_CONNECTED){//연결이 안되었을때
			Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();//알림메세지
			return;
		}
		else
		{
			MainActivity.mAltinoAppService.Sendbyte(Sendbuf);//전진 데이터 송신 함수
		}
	}

}
