/*
 * Drives the car from a joystick view. onCreate attaches a listener whose OnMoved turns tilt into
 * a speed and direction and pan into steering, writing them into the shared
 * MainActivity.sendBuf_byte buffer. The buffer is updated on every move but sent on only every
 * third one. Returning the stick to centre zeroes the speed and sends at once. sendByte forwards
 * frames to MainActivity.mAltinoAppService only when it is connected.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Joysticctrl extends Activity {
	private TextView txtX;
	private TextView txtY;
	private JoysticView joystick;
	private TextView mStatus;//상태 알리는 텍스트
	private ProgressBar connectload; //상태 알리는 프로그래스바

	static public int jstart=0;
	/**
	 * Counts OnMoved calls; because it starts at 0, the first move is sent.
	 */
	private int tcnt=0;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.joystic);

		joystick = (JoysticView) findViewById(R.id.joysticView1);
		//상태 알리는 텍스트 뷰 함수
		mStatus = (TextView) findViewById(R.id.txtStatus);
		connectload=(ProgressBar)findViewById(R.id.connectload);
		if(MainActivity.mAltinoAppService.getState()==AltinoAppService.STATE_CONNECTED){
		mStatus.setText(R.string.status_connected_to);
		mStatus.append(MainActivity.mConnectedDeviceName);
		mStatus.append("\nBattery : "+MainActivity.batterysum+"%");
		
		connectload.setVisibility(View.VISIBLE);
	
		}
		// _listener is set by a field initializer, so it already exists when onCreate runs.
		joystick.setOnJostickMovedListener(_listener);
	
	}

	//조이스틱 이동 리스너
	private JoysticView.JoystickMovedListener _listener = new JoysticView.JoystickMovedListener() {

		/*옆 방향으로 뜰때는 p =1로 , 왼쪽, p=3 오른쪽 , 뺄때는 p=2*/
		public void OnMoved(int pan, int tilt) {
			// Tilt is negated so that its positive side gets the forward encoding (byte 23 = 3)
			// that the up button also uses.
			tilt=tilt*(-1);
			if(tilt>0)
			{
				MainActivity.sendBuf_byte[6]=0;
				// For example, tilt 5 gives 500: high byte 1 and low byte 244 in pairs 7-8 and
				// 10-11.
				MainActivity.sendBuf_byte[7]=(byte)((tilt*100)/256);
				MainActivity.sendBuf_byte[8]=(byte)((tilt*100)%256);
				MainActivity.sendBuf_byte[9]=0;
				MainActivity.sendBuf_byte[10]=(byte)((tilt*100)/256);
				MainActivity.sendBuf_byte[11]=(byte)((tilt*100)%256);
				MainActivity.sendBuf_byte[23]=3;				
			}
			else if(tilt<0)
			{
				MainActivity.sendBuf_byte[6]=0;
				// Subtracting a negative tilt adds its size to 32768. For example, tilt -5 gives
				// 33268: high byte 129 and low byte 244.
				MainActivity.sendBuf_byte[7]=(byte)((32768-(tilt*100))/256);
				MainActivity.sendBuf_byte[8]=(byte)((32768-(tilt*100))%256);
				MainActivity.sendBuf_byte[9]=0;
				MainActivity.sendBuf_byte[10]=(byte)((32768-(tilt*100))/256);
				MainActivity.sendBuf_byte[11]=(byte)((32768-(tilt*100))%256);
				MainActivity.sendBuf_byte[23]=12;					
			}
			else
			{
				
				MainActivity.sendBuf_byte[6]=0;
				MainActivity.sendBuf_byte[7]=0x00;
				MainActivity.sendBuf_byte[8]=0x00;
				MainActivity.sendBuf_byte[9]=0;
				MainActivity.sendBuf_byte[10]=0x00;
				MainActivity.sendBuf_byte[11]=0x00;															
				MainActivity.sendBuf_byte[23]=0;	
			}
			// Pan beyond ±2 replaces the byte 23 value set above with 160 or 80; within ±2, byte 5
			// is 2 and byte 23 keeps the tilt value.
			if(pan<-2)
			{
				MainActivity.sendBuf_byte[5]=1;
				MainActivity.sendBuf_byte[23]=(byte)160;
			}
			else if(pan>2)
			{
				MainActivity.sendBuf_byte[5]=3;
				MainActivity.sendBuf_byte[23]=(byte)80;
			}
			else
			{
				MainActivity.sendBuf_byte[5]=2;
			}
			// Only every third move is sent, but the buffer already holds the latest position, so
			// the skipped moves lose nothing.
			if(tcnt%3==0)
			{
			MainActivity.sendBuf_byte[4]=1;
			sendByte(MainActivity.sendBuf_byte);
			}
			tcnt++;
		}

		public void OnReleased() {

		}

		// This sends at once, without the tcnt filter, so a centred stick always produces a stop
		// frame; byte 5 keeps the value the last move set.
		public void OnReturnedToCenter() {
			MainActivity.sendBuf_byte[6]=0;
			MainActivity.sendBuf_byte[7]=0x00;
			MainActivity.sendBuf_byte[8]=0x00;
			MainActivity.sendBuf_byte[9]=0;
			MainActivity.sendBuf_byte[10]=0x00;
			MainActivity.sendBuf_byte[11]=0x00;															
			MainActivity.sendBuf_byte[23]=0;	
			MainActivity.sendBuf_byte[4]=1;
			sendByte(MainActivity.sendBuf_byte);
		};
	};

	public void sendByte(byte[] Sendbuf){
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
