/*
 * Checks the speech screen. answer() presses the speak button, checks that a speech recognition
 * request was started, and returns the given words as its result. A recognised command sends its
 * frame, every returned word is listed, and a result with no known word sends nothing. With no
 * recognizer installed, a toast says so.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VoiceTest extends CarTest {

	private void answer(SpeechRecognitionctrl screen, String... words) {
		screen.findViewById(R.id.srset).performClick();
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
			new ArrayList<String>(Arrays.asList(words)));
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
	}

	@Test
	public void aKnownWordSendsItsFrameAndOthersSendNothing() throws Exception {
		connect(AltinoAppService.STATE_CONNECTED);
		SpeechRecognitionctrl screen = open(SpeechRecognitionctrl.class);
		answer(screen, "left");
		assertEquals(1, frame()[5]);
		// Both results are listed; the Korean word is the one that matches, and it sends the back
		// frame.
		answer(screen, "hello", "후진");
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
		byte[] f = frame();
		assertEquals(2, f[5]);//straight back, not still turning
		assertEquals((byte) 129, f[7]);//32768 + 300
		assertEquals(44, f[8]);
		assertEquals(12, f[23]);
		assertEquals("Back", toast());

		answer(screen, "Go left");
		// A phrase that only contains a known word does not count, so nothing is sent.
		assertEquals(0, received().length);
	}

	@Test
	public void noRecognizerSaysActivityNotFound() throws Exception {
		// Makes starting an activity fail when nothing can handle the intent, as on a device with
		// no recognizer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SpeechRecognitionctrl screen = open(SpeechRecognitionctrl.class);
		screen.findViewById(R.id.srset).performClick();
		assertEquals("Activity Not Found", toast());
	}
}
