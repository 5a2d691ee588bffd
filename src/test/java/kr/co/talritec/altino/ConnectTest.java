/*
 * Checks the connect path end to end. Choosing the paired device connects, a read from the car
 * updates the battery shown, a frame reaches the car unchanged, and closing the car's side drops
 * the link with a toast. A socket closed before connecting makes the connect fail and leaves the
 * status at not connected.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConnectTest extends CarTest {

	private String status() {
		return ((TextView) main.findViewById(R.id.txtStatus)).getText().toString();
	}

	@Test
	public void pickingAPairedDeviceConnectsShowsItsBatteryAndCarriesFrames() throws Exception {
		assertEquals("not connected", status());
		main.findViewById(R.id.btn_connect).performClick();
		assertArrayEquals(new CharSequence[] {"Altino"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(AltinoAppService.STATE_CONNECTED);
		assertEquals("Altino", MainActivity.mConnectedDeviceName);

		OutputStream car = shadowOf(socket).getInputStreamFeeder();
		// The last byte of a read is the battery level, so 87% is expected, not 5.
		car.write(new byte[] {5, 87});
		car.flush();
		// The battery field is set on the link thread, so it is polled for before the status is
		// redrawn.
		for (int i = 0; i < 200 && MainActivity.batterysum != 87; i++)
			Thread.sleep(10);
		waitFor(AltinoAppService.STATE_CONNECTED);
		assertEquals("connected to Altino\nBattery : 87%", status());

		byte[] sent = new byte[24];
		for (int i = 0; i < 24; i++)
			sent[i] = (byte) i;
		MainActivity.mAltinoAppService.Sendbyte(sent);
		assertArrayEquals(sent, frame());

		// Ending the car's stream ends the link thread's read loop.
		car.close();
		waitFor(AltinoAppService.STATE_NONE);
		assertEquals("Device connection was lost", toast());
		assertEquals("not connected", status());
	}

	@Test
	public void aRefusedConnectionLeavesTheAppNotConnected() throws Exception {
		socket.close();
		connect(AltinoAppService.STATE_NONE);
		assertEquals("Unable to connect device", toast());
		assertEquals("not connected", status());
	}
}
