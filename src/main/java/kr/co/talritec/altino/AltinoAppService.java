/*
 * Holds one Bluetooth serial link to a car. connect() sets the connecting state and starts a
 * thread that opens the socket, then keeps reading until the link ends. Every state change goes
 * through setState, which posts any toast and sends the new state to the Handler given at
 * construction, so the drawing happens on the Handler's thread. Sendbyte writes on the caller's
 * thread through the output stream the link thread stored, so it only works after getState()
 * reports connected.
 */
package kr.co.talritec.altino;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The RFCOMM link to the car. MainActivity makes the one instance; every screen sends the shared
 * frame with Sendbyte once getState() is STATE_CONNECTED. Each change of state is handed to
 * MainActivity's Handler, which redraws the status text.
 */
public class AltinoAppService {
	// 시리얼 포트 프로필(SPP) UUID
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * These values are also the message codes sent to the Handler.
	 */
	public static final int STATE_NONE = 0;//연결 안됨
	public static final int STATE_CONNECTING = 2;//연결 중
	public static final int STATE_CONNECTED = 3;//연결됨

	private final Context mContext;
	private final Handler mHandler;
	private int mState = STATE_NONE;
	private OutputStream mOutStream;

	public AltinoAppService(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	//연결 상태를 바꾸고 MainActivity에 알림, message가 있으면 토스트로 띄운다
	private synchronized void setState(int state, final int message) {
		mState = state;
		if (message != 0)
			mHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
			});
		mHandler.sendEmptyMessage(state);
	}

	//기기에 연결, 연결과 수신은 별도 스레드에서
	public void connect(final BluetoothDevice device) {
		setState(STATE_CONNECTING, 0);
		new Thread() {
			public void run() {
				link(device);
			}
		}.start();
	}

	private void link(BluetoothDevice device) {
		BluetoothSocket socket = null;
		InputStream in;
		try {
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			in = socket.getInputStream();
			// Stored before the connected state is set, so a screen that checks getState() first
			// finds a stream to write to.
			mOutStream = socket.getOutputStream();
		} catch (IOException e) {
			close(socket);
			setState(STATE_NONE, R.string.connect_failed);
			return;
		}
		MainActivity.mConnectedDeviceName = device.getName();
		setState(STATE_CONNECTED, 0);

		//차가 보내는 것을 읽음, 마지막 바이트가 배터리 잔량(%)
		byte buffer[] = new byte[64];
		try {
			int bytes;
			while ((bytes = in.read(buffer)) > 0) {
				// A read may return any number of bytes, and only the last one is kept. The & 0xFF
				// keeps it in 0..255: a read of {5, 87} gives 87.
				MainActivity.batterysum = buffer[bytes - 1] & 0xFF;
				mHandler.sendEmptyMessage(STATE_CONNECTED);
			}
		} catch (IOException e) {
		}
		// read returns -1 when the car's side closes, or it throws; either way the link is closed
		// here and reported as lost.
		close(socket);
		setState(STATE_NONE, R.string.connection_lost);
	}

	private static void close(BluetoothSocket socket) {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	//프레임을 그대로 송신
	public void Sendbyte(byte[] buffer) {
		try {
			mOutStream.write(buffer);
		} catch (IOException e) {
			// The read thread sees the broken link and reports it.
		}
	}
}
