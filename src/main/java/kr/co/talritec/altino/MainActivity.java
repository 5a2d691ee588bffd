/*
 * Launcher activity: it starts the splash, builds the single AltinoAppService with a Handler bound
 * to this activity, and wires the connect button and the six menu buttons. Connecting lists the
 * paired devices in a dialog and hands the chosen one to the service. The service then messages
 * the Handler, which redraws the status line from the shared static fields. These static fields
 * are the state every control screen reads and writes, including the one 24-byte frame.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The launcher. It shows the splash, offers the six control screens and links the app to the car.
 * The static fields below are shared by every screen.
 */
public class MainActivity extends Activity {
	public static AltinoAppService mAltinoAppService;//블루투스 연결
	public static String mConnectedDeviceName;//연결된 기기 이름
	public static int batterysum;//차가 마지막으로 알린 배터리 잔량(%)
	/** The one command frame; the highest index any screen writes is 23. */
	public static byte sendBuf_byte[] = new byte[24];
	public static int speed = 500;//방향 버튼 속도, seekbar 값 x 10
	public static String Inputstr;//도트 매트릭스 입력 문자열
	public static byte byteArray[];//입력 문자열의 바이트
	public static int flag = 0;//입력 문자열이 있으면 1

	private TextView mStatus;//상태 알리는 텍스트

	//메뉴 버튼과 그 버튼이 여는 화면
	private static final int menuIds[] = {R.id.btn_dirbutton, R.id.btn_acceleration, R.id.btn_joystic,
		R.id.btn_dottouch, R.id.btn_dotoperation, R.id.btn_speechrecognition};
	/**
	 * Indexed in step with menuIds: the button at position m opens the screen at position m, so
	 * both arrays must keep the same order and length.
	 */
	private static final Class<?> menuScreens[] = {DirectionButtonctrl.class, Accelerationctrl.class, Joysticctrl.class,
		DotmatrixTouchctrl.class, DotmatrixOperationctrl.class, SpeechRecognitionctrl.class};

	//AltinoAppService가 연결 상태나 배터리 잔량이 바뀔 때마다 보내는 메시지
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message code is not read. The status is rebuilt from the service's current state
			// and the static fields, so connection changes and battery updates redraw the same
			// way.
			showStatus();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, SplashActivity.class));
		// Created anew on each onCreate, replacing the static instance the screens use.
		mAltinoAppService = new AltinoAppService(this, mHandler);

		setContentView(R.layout.main);
		mStatus = (TextView) findViewById(R.id.txtStatus);
		findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDevice();
			}
		});
		for (int m = 0; m < menuIds.length; m++) {
			// Copied into a final local so that each listener keeps its own screen.
			final Class<?> screen = menuScreens[m];
			findViewById(menuIds[m]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, screen));
				}
			});
		}
	}

	//페어링된 기기 목록에서 고른 기기에 연결
	private void selectDevice() {
		// The bonded set is copied into a list so that the dialog's item index picks the same
		// device whose name is shown at that index. With no paired devices, the dialog has no
		// items.
		final ArrayList<BluetoothDevice> devices =
			new ArrayList<BluetoothDevice>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
		String names[] = new String[devices.size()];
		for (int d = 0; d < names.length; d++)
			names[d] = devices.get(d).getName();
		new AlertDialog.Builder(this)
			.setTitle(R.string.select_device)
			.setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mAltinoAppService.connect(devices.get(which));
				}
			})
			.show();
	}

	private void showStatus() {
		if (mAltinoAppService.getState() == AltinoAppService.STATE_CONNECTED) {
			mStatus.setText(R.string.status_connected_to);
			mStatus.append(mConnectedDeviceName);
			mStatus.append("\nBattery : " + batterysum + "%");
		}
		else
			mStatus.setText(R.string.not_connected);
	}
}
