/*
 * Drives the car from the phone's tilt. A start button arms control and plays an engine sound.
 * While armed, one accelerometer reading in three is turned into a speed and steering frame in the
 * shared MainActivity.sendBuf_byte buffer and passed to sendByte. sendByte forwards the frame to
 * MainActivity.mAltinoAppService only when the service is connected and accstart is 1, so
 * disarming must send before it clears that flag. The sensor listener is registered in onStart and
 * removed in onStop and onDestroy.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Accelerationctrl extends Activity implements SensorEventListener{
	private Sensor accelerometerSensor=null;
	private SensorManager sensorManager=null;
	private TextView acc_x;
	private TextView acc_y;
	private TextView acc_z;
	private int cntd=0;
	private ImageButton btn_accstart;
	private ImageButton accexit;
	/**
	 * Set to 1 when the screen is armed and 0 when it is disarmed; onSensorChanged builds frames
	 * only while it is 1.
	 */
	private int smflag=0;
	private int speed=0;
	/**
	 * Public and static, so its value is not tied to one instance of this screen; sendByte
	 * transmits nothing unless it is 1.
	 */
	static public int accstart=0;
	private TextView mStatus;//상태 알리는 텍스트
	private ProgressBar connectload; //상태 알리는 프로그래스바
	private int Right;//오른쪽
	private int Left;//왼쪽
	private int Rights;//오른쪽
	private int Lefts;//왼쪽
	/**
	 * Counts every accelerometer event, armed or not, so that only readings 0, 3, 6 and so on
	 * produce a frame.
	 */
	private int acccount=0;
	/**
	 * Static, so a new engine sound first releases the player left by any earlier instance.
	 */
	private static MediaPlayer accbtn_mp ;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acceleration);
		
		//상태 알리는 텍스트 뷰 함수
		mStatus = (TextView) findViewById(R.id.txtStatus);
		connectload=(ProgressBar)findViewById(R.id.connectload);
		 
		// The status line and progress bar are filled once here and are not refreshed if the
		// connection changes later.
		if(MainActivity.mAltinoAppService.getState()==AltinoAppService.STATE_CONNECTED){
			mStatus.setText(R.string.status_connected_to);
			mStatus.append(MainActivity.mConnectedDeviceName);
			mStatus.append("\nBattery : "+MainActivity.batterysum+"%");
			connectload.setVisibility(View.VISIBLE);
			}
		
		// getDefaultSensor returns null on devices without an accelerometer, which is why onStart,
		// onStop and onDestroy check the sensor before using it.
		sensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);
		//선언한 변수에 대해서 초기화
		accelerometerSensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		//가속도센서 값 받아오기 

		
		acc_x=(TextView) findViewById(R.id.acctextViewx);
		acc_y=(TextView) findViewById(R.id.acctextViewy);
		acc_z=(TextView) findViewById(R.id.acctextViewz);
		
		
		
		btn_accstart=(ImageButton)findViewById(R.id.btn_smartstart);
		btn_accstart.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				// The first tap arms the screen; the next tap disarms it, and taps keep
				// alternating between the two.
				if(smflag==0)
				{	      
					enginePlaySound();
					accstart=1;
					smflag=1;
				}
				else
				{

					// The frame is sent while accstart is still 1, because sendByte drops every
					// frame once accstart is 0.
					MainActivity.sendBuf_byte[4]=1;
					MainActivity.sendBuf_byte[6]=0;
					MainActivity.sendBuf_byte[5]=0;
					sendByte(MainActivity.sendBuf_byte);/*stop은 엔진 stop*/
					accstart=0;
					smflag=0;


				}					

			}
		});
		
	}		

	  public void onStart(){
	   super.onStart();
	   if(accelerometerSensor!=null){
		   // Together with the one-in-three filter in onSensorChanged, SENSOR_DELAY_GAME sets how
		   // often frames go out.
		   sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
		   //accelerometerSensor라는 가속화 센서 사용, SensorManager.SENSOR_DELAY_GAME 속도로 작동
	   }
	  }
	  @Override
	  public void onStop(){
	   super.onStop();
	   if(accelerometerSensor!=null){
		   sensorManager.unregisterListener(this);
	   }
	   
	  }
	  public void onDestroy(){
	   super.onDestroy();
	   if(accelerometerSensor!=null){
		   sensorManager.unregisterListener(this);
	   }
	    
	  }
	  
	  /**
	   * When disconnected, it shows a toast and returns; when connected, it sends only while
	   * accstart is 1 and otherwise drops the frame without notice.
	   */
	  public void sendByte(byte[] Sendbuf){
		  if (MainActivity.mAltinoAppService.getState()  != AltinoAppService.STATE_CONNECTED){//연결이 안되었을때
				Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();//알림메세지
				return;
			}
		  else if(accstart==1)
		  {
			  MainActivity.mAltinoAppService.Sendbyte(Sendbuf);//전진 데이터 송신 함수
		  }
	  }
		
		@Override
		public void onSensorChanged(SensorEvent event) {
			//매개변수인 센서이벤트의 값을 받아오면
			synchronized(this){
			 if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){ //현재 쓰고 있는 센서가 가속화센서라면,
				 
				 // A frame needs both conditions, armed and a counter divisible by 3; skipped
				 // events still advance acccount at the end.
				 if(smflag==1&&acccount%3==0)
				 {
					 
				 acc_x.setText("x : "+event.values[0]);//x축 각도 출력
				 acc_y.setText("y : "+event.values[1]);//y축 각도 출력
				 acc_z.setText("z : "+event.values[2]);//z축 각도 출력
				 
				 
				 // Forward band: z > 0 and x in (0, 5]. Speed falls from 7 to 0 as x rises, then
				 // is multiplied by 100. For x = 2.5: 8 - 4 = 4, so 400, sent as high byte 1 and
				 // low byte 144 in pairs 7-8 and 10-11.
				 if(event.values[2]>0&&event.values[0]>0&&event.values[0]<=5)
						{
							speed=(int)(8.0-(event.values[0]*8.0)/5.0);
							speed*=100;
							MainActivity.sendBuf_byte[4]=1;
							MainActivity.sendBuf_byte[6]=0;
							MainActivity.sendBuf_byte[7]=(byte)(speed/256);
							MainActivity.sendBuf_byte[8]=(byte)(speed%256);
							MainActivity.sendBuf_byte[9]=0;
							MainActivity.sendBuf_byte[10]=(byte)(speed/256);
							MainActivity.sendBuf_byte[11]=(byte)(speed%256);
							MainActivity.sendBuf_byte[23]=3;
							// Sideways tilt beyond ±2 sets byte 5 to 1 or 3 and overrides byte 23
							// with 160 or 80, as the turn buttons do. Otherwise byte 5 is 2 and
							// byte 23 keeps 3.
							if(event.values[1]<-2)
							{
								MainActivity.sendBuf_byte[5]=1;
								MainActivity.sendBuf_byte[23]=(byte)160;
							}
							else if(event.values[1]>2)
							{
								MainActivity.sendBuf_byte[5]=3;
								MainActivity.sendBuf_byte[23]=(byte)80;
							}
							else
								MainActivity.sendBuf_byte[5]=2;
							
							sendByte(MainActivity.sendBuf_byte);

						}
				 else if(event.values[2]>0&&event.values[0]>5&&event.values[0]<=6)
						{
							
							MainActivity.sendBuf_byte[4]=1;
							MainActivity.sendBuf_byte[6]=0;
							MainActivity.sendBuf_byte[7]=0x00;
							MainActivity.sendBuf_byte[8]=0x00;
							MainActivity.sendBuf_byte[9]=0;
							MainActivity.sendBuf_byte[10]=0x00;
							MainActivity.sendBuf_byte[11]=0x00;
							
							sendByte(MainActivity.sendBuf_byte);
						}
				 else if((event.values[2]>-3)&&event.values[0]>6)
					{
					
							// The cast applies to x alone, so x is truncated first. For x = 8.7: 8
							// * 2 - 12 = 4, so 400.
							speed=(int)event.values[0]*2-12;
							speed*=100;
							MainActivity.sendBuf_byte[4]=1;
							MainActivity.sendBuf_byte[6]=0;
							// Adding 32768 sets the top bit of the 16-bit value: 400 becomes
							// 33168, which is high byte 129 and low byte 144.
							MainActivity.sendBuf_byte[7]=(byte)((32768+speed)/256);
							MainActivity.sendBuf_byte[8]=(byte)((32768+speed)%256);
							MainActivity.sendBuf_byte[9]=0;
							MainActivity.sendBuf_byte[10]=(byte)((32768+speed)/256);
							MainActivity.sendBuf_byte[11]=(byte)((32768+speed)%256);
							MainActivity.sendBuf_byte[23]=12;
							if(event.values[1]<-2)
							{
								MainActivity.sendBuf_byte[5]=1;
								MainActivity.sendBuf_byte[23]=(byte)160;
							}
							else if(event.values[1]>2)
							{
								MainActivity.sendBuf_byte[5]=3;
								MainActivity.sendBuf_byte[23]=(byte)80;
							}
							else
								MainActivity.sendBuf_byte[5]=2;
							
							sendByte(MainActivity.sendBuf_byte);
						}
				 else if(event.values[2]<=-3&&event.values[2]>-6&&event.values[0]>0)
						{
							
							MainActivity.sendBuf_byte[4]=1;
							MainActivity.sendBuf_byte[6]=0;
							MainActivity.sendBuf_byte[7]=0x00;
							MainActivity.sendBuf_byte[8]=0x00;
							MainActivity.sendBuf_byte[9]=0;
							MainActivity.sendBuf_byte[10]=0x00;
							MainActivity.sendBuf_byte[11]=0x00;													
							
							sendByte(MainActivity.sendBuf_byte);
						}
				 else if(event.values[2]<=-6&&event.values[0]>0)
					{
					
							MainActivity.sendBuf_byte[4]=1;
							MainActivity.sendBuf_byte[6]=0;
							MainActivity.sendBuf_byte[7]=0x00;
							MainActivity.sendBuf_byte[8]=0x00;
							MainActivity.sendBuf_byte[9]=0;
							MainActivity.sendBuf_byte[10]=0x00;
							MainActivity.sendBuf_byte[11]=0x00;													
							
							sendByte(MainActivity.sendBuf_byte);
							accstart=0;
							smflag=0;
							
						}
					 
			 }
			 }
			 acccount++;	 
			}
		}
		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
		/**
		 * The previous static player is released before a new one is created, so repeated arming
		 * does not pile up players.
		 */
		public void enginePlaySound(){
			
			if(accbtn_mp != null)
				accbtn_mp.release();
			accbtn_mp = MediaPlayer.create(this, R.raw.enginstart);
			accbtn_mp.setLooping(false);
			accbtn_mp.start();
		}
}
