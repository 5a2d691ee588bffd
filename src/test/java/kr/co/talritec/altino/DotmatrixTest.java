/*
 * Checks the two dot-matrix screens through the frames they send. Touched cells toggle one bit
 * each, letter buttons send fixed column patterns and play a beep, and init clears the grid. The
 * text screen stores the text with its bytes and sends an all-on frame. columns() takes the
 * frame's eight grid bytes, 13 to 20, after checking that byte 12 is zero.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The two dot-matrix screens: by touch and by text. */
public class DotmatrixTest extends CarTest {

	private byte[] columns() throws Exception {
		byte[] f = frame();
		assertEquals(0, f[12]);
		return Arrays.copyOfRange(f, 13, 21);
	}

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	@Test
	public void touchedCellsToggleOnScreenAndInTheirColumnBit() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		DotmatrixTouchctrl screen = open(DotmatrixTouchctrl.class);
		ImageView topLeft = (ImageView) screen.findViewById(R.id.imageView00);
		touch(topLeft, MotionEvent.ACTION_DOWN, 1, 1);
		// Touching the top-left cell sets the lowest bit of the first column, and each touch sends
		// a whole frame.
		assertArrayEquals(bytes(1, 0, 0, 0, 0, 0, 0, 0), columns());
		assertEquals(R.drawable.on_box, shadowOf(topLeft.getDrawable()).getCreatedFromResId());
		touch(screen.findViewById(R.id.imageView63), MotionEvent.ACTION_DOWN, 1, 1);
		// Cells already on stay on: the first column keeps its 1 while the new cell adds 128 to
		// the last column.
		assertArrayEquals(bytes(1, 0, 0, 0, 0, 0, 0, 128), columns());
		touch(topLeft, MotionEvent.ACTION_DOWN, 1, 1);
		// A second touch on the same cell clears only its own bit and shows the off image again.
		assertArrayEquals(bytes(0, 0, 0, 0, 0, 0, 0, 128), columns());
		assertEquals(R.drawable.off_box, shadowOf(topLeft.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachLetterFillsTheGridAndInitClearsIt() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		DotmatrixTouchctrl screen = open(DotmatrixTouchctrl.class);
		int[] buttons = {R.id.btn_A, R.id.btn_B, R.id.btn_C, R.id.btn_R, R.id.btn_X, R.id.btn_T, R.id.btn_O};
		// One row per button, in the same order as buttons, each holding the eight column bytes as
		// the frame carries them.
		byte[][] letters = {
			bytes(252, 254, 51, 51, 51, 51, 254, 252),
			bytes(255, 255, 219, 219, 219, 219, 255, 102),
			bytes(126, 255, 195, 195, 195, 195, 231, 102),
			bytes(255, 255, 27, 27, 27, 123, 255, 206),
			bytes(129, 195, 102, 60, 60, 102, 195, 129),
			bytes(3, 3, 3, 255, 255, 3, 3, 3),
			bytes(126, 255, 195, 195, 195, 195, 255, 126)};
		List<MediaPlayer> beeps = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(player));
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			assertArrayEquals(letters[i], columns());
		}
		// each press's beep player is released by the next press
		assertEquals(buttons.length, beeps.size());
		// The last player is not checked, since no later press releases it.
		for (int i = 0; i < beeps.size() - 1; i++)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(beeps.get(i)).getState());
		// O, the last, shows on screen with its rounded top-left corner
		ImageView corner = (ImageView) screen.findViewById(R.id.imageView00);
		ImageView top = (ImageView) screen.findViewById(R.id.imageView01);
		// The first column of O is 126, whose lowest bit is clear and next bit is set, matching
		// the two cells checked here.
		assertEquals(R.drawable.off_box, shadowOf(corner.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.on_box, shadowOf(top.getDrawable()).getCreatedFromResId());

		screen.findViewById(R.id.btn_init).performClick();
		// All eight columns come back as zero bytes, and the cells show off again.
		assertArrayEquals(new byte[8], columns());
		assertEquals(R.drawable.off_box, shadowOf(top.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void textIsKeptWithItsBytesAndTheAllOnFrameIsSent() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		DotmatrixOperationctrl screen = open(DotmatrixOperationctrl.class);
		((EditText) screen.findViewById(R.id.editText1)).setText("Hi");
		// Pressing the set button both stores the text and sends a frame with every grid bit on.
		screen.findViewById(R.id.dotset2).performClick();
		assertEquals("Hi", MainActivity.Inputstr);
		assertArrayEquals("Hi".getBytes(), MainActivity.byteArray);
		assertEquals(1, MainActivity.flag);
		assertArrayEquals(bytes(255, 255, 255, 255, 255, 255, 255, 255), columns());
	}
}
