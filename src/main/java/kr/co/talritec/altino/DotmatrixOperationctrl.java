/*
 * Takes text typed by the user and stores it, with its UTF-8 bytes, in static fields of
 * MainActivity, setting MainActivity.flag to 1. It then writes bytes 12 to 20 of the shared frame
 * and sends that frame through sendByte. The status line is shown at creation, as on the other
 * control screens.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.util.EncodingUtils;

public class DotmatrixOperationctrl extends Activity {
	private Button dotset;
	private EditText dot;
	private ImageButton dotset2;
	/**
	 * A static initializer, so it holds the value DotmatrixTouchctrl.subactivity had when this
	 * class was loaded, not its value at each onCreate.
	 */
	public static DotmatrixTouchctrl subkillactivity=(DotmatrixTouchctrl)DotmatrixTouchctrl.subactivity;
	private TextView mStatus;//상태 알리는 텍스트
	private ProgressBar connectload; //상태 알리는 프로그래스바
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dotoperation);
		//상태 알리는 텍스트 뷰 함수
				mStatus = (TextView) findViewById(R.id.txtStatus);
				connectload=(ProgressBar)findViewById(R.id.connectload);
				
				 
				if(MainActivity.mAltinoAppService.getState()==AltinoAppService.STATE_CONNECTED){
					mStatus.setText(R.string.status_connected_to);
					mStatus.append(MainActivity.mConnectedDeviceName);
					mStatus.append("\nBattery : "+MainActivity.batterysum+"%");
					
					connectload.setVisibility(View.VISIBLE);
				
					}
		
		dot=(EditText)findViewById(R.id.editText1);
		dotset2=(ImageButton)findViewById(R.id.dotset2);
		dotset2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// byteArray is replaced on every tap; an empty text field yields an empty array.
				MainActivity.byteArray=null;
				MainActivity.Inputstr=dot.getText().toString();
				MainActivity.byteArray=EncodingUtils.getBytes(MainActivity.Inputstr, "UTF-8");
				MainActivity.flag=1;
				MainActivity.sendBuf_byte[4]=1;
				MainActivity.sendBuf_byte[12]=0x00;
				// A byte value of -1 is 0xFF, so bytes 13 to 20 all become 0xFF while byte 12 is
				// 0.
				MainActivity.sendBuf_byte[13]=-1;
				MainActivity.sendBuf_byte[14]=-1;
				MainActivity.sendBuf_byte[15]=-1;
				MainActivity.sendBuf_byte[16]=-1;
				MainActivity.sendBuf_byte[17]=-1;
				MainActivity.sendBuf_byte[18]=-1;
				MainActivity.sendBuf_byte[19]=-1;
				MainActivity.sendBuf_byte[20]=-1;
				sendByte(MainActivity.sendBuf_byte);
			}
		});
	}
	
	/**
	 * When the service is not connected, it shows a toast and sends nothing.
	 */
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
