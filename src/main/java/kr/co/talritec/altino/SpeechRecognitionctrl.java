/*
 * Runs a voice-command screen for the Altino device: a button starts the platform speech
 * recognizer, and the returned candidates are shown in a list. Each candidate is compared with
 * fixed Korean and English keywords, and a match writes a drive command into the shared
 * MainActivity.sendBuf_byte buffer, which goes out through MainActivity.mAltinoAppService. The
 * connection state read once in onCreate sets checkled. sendByte then requires both that flag and
 * the service's current state before sending anything.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;

public class SpeechRecognitionctrl extends Activity 
{
	private ProgressBar connectload;	
	private TextView mStatus;
	private ListView mList;
	private ImageButton ledexit,opledmore,speakButton,
	bnt_A,bnt_B,bnt_C,bnt_X,bnt_O,bnt_T,bnt_R,bnt_INIT;
	private static MediaPlayer ledmp;

	/**
	 * Static handle to this activity, assigned at the end of onCreate and used as the Toast
	 * context by the recognition and result code.
	 */
	public static Activity subactivity;
	
	private int i,j,k,x,y,h,k1,k2;
	private int cnt=0;
	private int ldflag=0;
	/**
	 * Set to 1 only if the service was connected when onCreate ran, and never updated afterwards.
	 * A connection made later therefore still leaves sendByte silent, with no toast.
	 */
	private int checkled=0;
	private ImageView buf[][] = new ImageView[8][8];
	private byte setcheck[][] = new byte[8][8];
	
	Timer timer = null;
	Handler handler = new Handler();
	private final int STOP=1;
	private final int RUN=0;
	private final int PERIOD=250; // 250ms
	
	private int currState=STOP;
	/**
	 * Reset to 300 by every moving command before its speed bytes are computed.
	 */
	private int srspeed=300;
	
	/**
	 * Must match the case label in onActivityResult; results carrying any other request code skip
	 * the switch body.
	 */
	private static final int REQUEST_CODE = 1234;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speechrecognition);

		mStatus = (TextView) findViewById(R.id.txtStatus);
		connectload=(ProgressBar) findViewById(R.id.connectload);

		//연결 상태 체크하여 연결상황을 출력한다. (3 = 연결됨)
		if(MainActivity.mAltinoAppService.getState()==AltinoAppService.STATE_CONNECTED)
		{
			mStatus.setText(R.string.status_connected_to);
			mStatus.append(MainActivity.mConnectedDeviceName);
			mStatus.append("\nBattery : "+MainActivity.batterysum+"%");
			connectload.setVisibility(View.VISIBLE);
			checkled=1;
		}
		else{
			checkled=0;
		}


		mList = (ListView) findViewById(R.id.listView1);
		speakButton = (ImageButton) findViewById(R.id.srset);
		


		// Each tap starts a new recognition round, and its result comes back through
		// onActivityResult.
		speakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startVoiceRecognitionActivity();
			}
		});
		
		subactivity = this;
	}


	//주제 : 자유 선언
	//특별히 설정된 주제는 없음 다양한 주제 가능

	private void startVoiceRecognitionActivity() {
		try
		{
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Free Form Language Model Demo");

			// The recognizer's answer is delivered asynchronously to onActivityResult with this
			// code.
			startActivityForResult(intent, REQUEST_CODE);

		} catch (ActivityNotFoundException e)
		{
            // Reached when no installed activity handles ACTION_RECOGNIZE_SPEECH; no command is
            // sent.
            Toast.makeText(subactivity, "Activity Not Found", Toast.LENGTH_LONG).show();

		}
	}

    //음성 입력받고 인식하면 이 메소드로 들어와 뷰에 넣고 Toast 발생
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE:
	
			if( resultCode == RESULT_OK)
			{
	
				// 리스트를 음성인식 text 설정함
				ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Every candidate the recognizer returned is listed, whether or not it matches a
				// keyword.
				mList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, matches));
				
				String k01 = "앞으로";
				String k02 = "전진";
				String k03 = "가";
				String k04 = "go";
				String k05 = "start";
				String k06 = "forward";
				String k07 = "forwards";
			
				String k11 = "정지";
				String k12 = "서";
				String k13 = "멈춰";
				String k14 = "stop";
				
				String k21 = "후진";
				String k22 = "뒤로";
				String k23 = "backward";
				String k24 = "backwards";
				String k25 = "back";
				
				String k31 = "왼쪽";
				String k32 = "좌로";
				String k33 = "좌회전";
				String k34 = "left";
				
				String k41 = "오른쪽";
				String k42 = "우로";
				String k43 = "우회전";
				String k44 = "right";
				
				// Candidates are compared with equals, so matching is exact and case-sensitive,
				// with no trimming. Every matching candidate sends its own command, so two
				// matching alternatives send two commands in list order.
				for(int i =0; i<matches.size(); i++)
				{
					System.out.println(matches.get(i));
			
					if(k01.equals(matches.get(i)) || k02.equals(matches.get(i)) || k03.equals(matches.get(i)) || k04.equals(matches.get(i)) || k05.equals(matches.get(i))
							|| k06.equals(matches.get(i)) || k07.equals(matches.get(i)))
					{
						srspeed=300;
						MainActivity.sendBuf_byte[4]=0x01;
						MainActivity.sendBuf_byte[5]=0x02;
						MainActivity.sendBuf_byte[6]=0x00;
						// Speed is split into high and low bytes: 300/256 = 1 and 300%256 = 44.
						// The same pair goes into bytes 7-8 and 10-11.
						MainActivity.sendBuf_byte[7]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[8] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[9]=0x00;
						MainActivity.sendBuf_byte[10]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[11] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[23] = 0x03;
						sendByte(MainActivity.sendBuf_byte);
						Toast.makeText(subactivity, "Go", Toast.LENGTH_LONG).show();
					}
					else if(k11.equals(matches.get(i)) || k12.equals(matches.get(i)) || k13.equals(matches.get(i)) || k14.equals(matches.get(i)))						
					{
						// Speed bytes are zeroed, but bytes 5 and 23 are not written, so they keep
						// whatever the previous command left in the shared buffer.
						MainActivity.sendBuf_byte[4]=0x01;
						MainActivity.sendBuf_byte[6]=0x00;
						MainActivity.sendBuf_byte[7]=0x00;
						MainActivity.sendBuf_byte[8] = 0x00;
						MainActivity.sendBuf_byte[9]=0x00;
						MainActivity.sendBuf_byte[10]=0x00;
						MainActivity.sendBuf_byte[11] = 0x00;
						sendByte(MainActivity.sendBuf_byte);
						Toast.makeText(subactivity, "Stop", Toast.LENGTH_LONG).show();
					}
					else if(k21.equals(matches.get(i)) || k22.equals(matches.get(i)) || k23.equals(matches.get(i)) || k24.equals(matches.get(i)) || k25.equals(matches.get(i)))
					{
						srspeed=300;
						MainActivity.sendBuf_byte[4]=0x01;
						MainActivity.sendBuf_byte[5]=0x02;
						MainActivity.sendBuf_byte[6]=0x00;
						// Adding 32768 sets the top bit of the 16-bit value: 32768+300 = 33068,
						// 33068/256 = 129, which casts to byte 0x81 (-127), and 33068%256 = 44.
						// Byte 23 gets 0x0C here instead of 0x03.
						MainActivity.sendBuf_byte[7]=(byte)((32768+srspeed)/256);
						MainActivity.sendBuf_byte[8] = (byte)((32768+srspeed)%256);
						MainActivity.sendBuf_byte[9]=0x00;
						MainActivity.sendBuf_byte[10]=(byte)((32768+srspeed)/256);
						MainActivity.sendBuf_byte[11] = (byte)((32768+srspeed)%256);
						MainActivity.sendBuf_byte[23] = 0x0C;
						sendByte(MainActivity.sendBuf_byte);
						Toast.makeText(subactivity, "Back", Toast.LENGTH_LONG).show();
					}
					else if(k31.equals(matches.get(i)) || k32.equals(matches.get(i)) || k33.equals(matches.get(i)) || k34.equals(matches.get(i)))
					{
						srspeed=300;
						MainActivity.sendBuf_byte[4]=0x01;
						// Left and right differ from forward only in byte 5: 0x01 here, 0x03 for
						// right, 0x02 for forward.
						MainActivity.sendBuf_byte[5]=0x01;
						MainActivity.sendBuf_byte[6]=0x00;
						MainActivity.sendBuf_byte[7]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[8] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[9]=0x00;
						MainActivity.sendBuf_byte[10]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[11] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[23] = 0x03;
						sendByte(MainActivity.sendBuf_byte);
						Toast.makeText(subactivity, "Left", Toast.LENGTH_LONG).show();
					}
					else if(k41.equals(matches.get(i)) || k42.equals(matches.get(i)) || k43.equals(matches.get(i)) || k44.equals(matches.get(i)))
					{
						srspeed=300;
						MainActivity.sendBuf_byte[4]=0x01;
						MainActivity.sendBuf_byte[5]=0x03;
						MainActivity.sendBuf_byte[6]=0x00;
						MainActivity.sendBuf_byte[7]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[8] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[9]=0x00;
						MainActivity.sendBuf_byte[10]=(byte)(srspeed/256);
						MainActivity.sendBuf_byte[11] = (byte)(srspeed%256);
						MainActivity.sendBuf_byte[23] = 0x03;
						sendByte(MainActivity.sendBuf_byte);
						Toast.makeText(subactivity, "Right", Toast.LENGTH_LONG).show();
					}
				}
			}
	
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void PlaySound(){
		ledmp = MediaPlayer.create(this, R.raw.beep);            
		ledmp.setLooping(false);
		ledmp.start(); 
	}

	public void sendByte(byte [] Sendbuf) {	                              
		// Checked on each call; a disconnected service gets a toast and nothing is written.
		if(MainActivity.mAltinoAppService.getState() != AltinoAppService.STATE_CONNECTED) {
			Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}

		else if(checkled==1){
			// Only reached when connected now and also when onCreate ran; the shared buffer is
			// handed to the service as is.
			MainActivity.mAltinoAppService.Sendbyte(Sendbuf);
		}  	
	}
}
