/*
 * Checks the frames sent by the three driving screens. Direction buttons send the bar speed times
 * ten, split into high and low bytes at 7-8 and 10-11, with the top bit of the high byte marking
 * reverse. Steering sits in byte 5, and byte 23 changes with the move. The tilt screen sends only
 * after its start button and only on every third sensor event. The joystick sends its first touch
 * and then every third move, and zeroes the drive on release. A screen used before connecting only
 * shows a toast.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The three driving screens: direction buttons, tilt and joystick. */
public class DriveTest extends CarTest {

	@Test
	public void directionButtonsDriveAtTheBarSpeedAndSteer() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		DirectionButtonctrl screen = open(DirectionButtonctrl.class);
		((SeekBar) screen.findViewById(R.id.seekBar2)).setProgress(30);
		View up = screen.findViewById(R.id.btn_up);
		touch(up, MotionEvent.ACTION_DOWN, 1, 1);
		byte[] f = frame();
		assertEquals(1, f[4]);
		assertEquals(1, f[7]);//300 = 1 * 256 + 44
		assertEquals(44, f[8]);
		assertEquals(1, f[10]);
		assertEquals(44, f[11]);
		assertEquals(3, f[23]);
		touch(up, MotionEvent.ACTION_UP, 1, 1);
		f = frame();
		// Releasing a button zeroes both speed pairs but keeps byte 23.
		assertEquals(0, f[7] | f[8] | f[10] | f[11]);
		assertEquals(3, f[23]);

		touch(screen.findViewById(R.id.btn_down), MotionEvent.ACTION_DOWN, 1, 1);
		f = frame();
		assertEquals((byte) 129, f[7]);//32768 + 300 marks reverse
		assertEquals(44, f[8]);
		assertEquals(12, f[23]);

		touch(screen.findViewById(R.id.btn_left), MotionEvent.ACTION_DOWN, 1, 1);
		f = frame();
		assertEquals(1, f[5]);
		assertEquals((byte) 160, f[23]);
		assertEquals((byte) 129, f[7]);//the drive bytes are kept
		touch(screen.findViewById(R.id.btn_left), MotionEvent.ACTION_UP, 1, 1);
		// Releasing a steering button puts byte 5 back to 2, the same value sent while going
		// straight.
		assertEquals(2, frame()[5]);
	}

	@Test
	public void notConnectedScreensSayItAndSendNothing() throws Exception {
		DirectionButtonctrl screen = open(DirectionButtonctrl.class);
		touch(screen.findViewById(R.id.btn_up), MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals("not connected", toast());
		// Nothing reaches the socket, since the app is not linked.
		assertEquals(0, received().length);
	}

	/**
	 * Sends the same reading three times so that exactly one frame results.
	 */
	private void tilt(ShadowSensorManager sensors, Sensor sensor, float x, float y, float z) {
		// the screen reads every third event only
		for (int i = 0; i < 3; i++)
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
	}

	@Test
	public void tiltDrivesOnceStartedAndStopsOnTheSecondTap() throws Exception {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sensors = shadowOf(manager);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(sensor);
		connect(AltinoAppService.STATE_CONNECTED);
		Accelerationctrl screen = open(Accelerationctrl.class);
		tilt(sensors, sensor, 2.5f, 0, 9);
		assertEquals(0, received().length);//not started yet

		View start = screen.findViewById(R.id.btn_smartstart);
		start.performClick();
		tilt(sensors, sensor, 2.5f, 0, 9);//forward: (8 - 4) * 100 = 400
		byte[] f = frame();
		assertEquals(1, f[7]);
		assertEquals((byte) 144, f[8]);
		assertEquals(2, f[5]);
		assertEquals(3, f[23]);
		tilt(sensors, sensor, 8.7f, 3, 0);//reverse: 32768 + (8 * 2 - 12) * 100, steering right
		f = frame();
		assertEquals((byte) 129, f[7]);
		assertEquals((byte) 144, f[8]);
		assertEquals(3, f[5]);
		assertEquals(80, f[23]);

		// A second tap stops driving: it sends one frame with byte 5 at 0, and later tilts send
		// nothing.
		start.performClick();
		f = frame();
		assertEquals(0, f[5]);
		tilt(sensors, sensor, 2.5f, 0, 9);
		assertEquals(0, received().length);
	}

	@Test
	public void joystickDrivesAndSteersWhileDraggedAndStopsWhenLetGo() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		Joysticctrl screen = open(Joysticctrl.class);
		View stick = screen.findViewById(R.id.joysticView1);
		float cx = stick.getWidth() / 2f, cy = stick.getHeight() / 2f;
		// up and to the right, past the rim: clamped to pan 7, tilt -7
		touch(stick, MotionEvent.ACTION_DOWN, cx + 200, cy - 200);
		byte[] f = frame();
		assertEquals(2, f[7]);//700 = 2 * 256 + 188
		assertEquals((byte) 188, f[8]);
		assertEquals(3, f[5]);
		assertEquals(80, f[23]);
		// The first touch was sent; these two moves are not, and the third move below is.
		touch(stick, MotionEvent.ACTION_MOVE, cx, cy + 300);
		touch(stick, MotionEvent.ACTION_MOVE, cx, cy + 300);
		assertEquals(0, received().length);//every third move is sent
		touch(stick, MotionEvent.ACTION_MOVE, cx - 300, cy + 1);//full left, standing
		f = frame();
		assertEquals(0, f[7] | f[8]);
		assertEquals(1, f[5]);
		assertEquals((byte) 160, f[23]);

		// Letting go sends one frame with the speed bytes and byte 23 all zero, wherever the
		// finger was.
		touch(stick, MotionEvent.ACTION_UP, cx, cy + 300);
		f = frame();
		assertEquals(0, f[7] | f[8] | f[10] | f[11] | f[23]);
	}
}
