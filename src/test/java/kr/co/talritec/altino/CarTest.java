/*
 * Base for the app tests. Before each test it clears the shared frame, lets media players be
 * created, starts MainActivity and pairs one device named Altino. connect() clicks through the
 * device dialog as a user would. waitFor() waits for the service's link thread, then runs the main
 * looper so the Handler's status and toast work is done. received() and frame() read what the app
 * wrote to the socket, which lets subclasses check each frame a screen sends.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.PipedInputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as a user does; connect() links it to the car through a paired device. */
@RunWith(RobolectricTestRunner.class)
public abstract class CarTest {
	protected MainActivity main;
	protected BluetoothSocket socket;//the car's end: what the app sends and what the car says

	@Before
	public void startApp() throws Exception {
		// The frame is static and outlives each test, so without this, leftovers would show up in
		// the next test's frames.
		Arrays.fill(MainActivity.sendBuf_byte, (byte) 0);
		// Gives every media source a default description so that screens can create their beep
		// players.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(car).setName("Altino");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(car));
		socket = car.createRfcommSocketToServiceRecord(null);
	}

	protected void connect(int state) throws Exception {
		main.findViewById(R.id.btn_connect).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(state);
	}

	protected void waitFor(int state) throws Exception {
		// Polls up to 500 times at 10 ms each, about five seconds, for the link thread to reach
		// the state; the assertion below fails if it never does.
		for (int i = 0; i < 500 && MainActivity.mAltinoAppService.getState() != state; i++)
			Thread.sleep(10);
		// The short sleep lets the thread finish posting its toast and message before the looper
		// is run.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(state, MainActivity.mAltinoAppService.getState());
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Everything the car has received since the last call. */
	protected byte[] received() throws Exception {
		PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
		// Only what is already buffered is read, so this never blocks; an empty array means
		// nothing was sent.
		byte[] bytes = new byte[sink.available()];
		sink.read(bytes);
		return bytes;
	}

	/** The one frame the car received since the last call, checked to be 24 bytes. */
	protected byte[] frame() throws Exception {
		byte[] bytes = received();
		assertEquals(24, bytes.length);
		return bytes;
	}

	protected static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
