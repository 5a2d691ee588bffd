/*
 * Checks how the app starts. MainActivity launches the splash, whose image runs a two-frame
 * animation, and the splash finishes between 1.4 and 1.5 seconds after start-up. Each menu button
 * starts the screen paired with it. Every opened screen is built from the started intent and must
 * have a status text view.
 */
package kr.co.talritec.altino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends CarTest {

	@Test
	public void splashShowsItsAnimationAndClosesAfterOneAndAHalfSeconds() {
		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		View image = activity.findViewById(R.id.animationImage);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(2, ((AnimationDrawable) image.getBackground()).getNumberOfFrames());
		// Running the clock to 1400 ms leaves the splash open; the next 100 ms reach 1500 ms, and
		// by then it is finishing.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertFalse(activity.isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		// Takes the splash intent off the queue so that the next started activity is the menu's.
		shadowOf(main).getNextStartedActivity();
		int[] buttons = {R.id.btn_dirbutton, R.id.btn_acceleration, R.id.btn_joystic,
			R.id.btn_dottouch, R.id.btn_dotoperation, R.id.btn_speechrecognition};
		Class<?>[] screens = {DirectionButtonctrl.class, Accelerationctrl.class, Joysticctrl.class,
			DotmatrixTouchctrl.class, DotmatrixOperationctrl.class, SpeechRecognitionctrl.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Built from the captured intent, so the screen starts just as the button would start
			// it.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertNotNull(screen.findViewById(R.id.txtStatus));
		}
	}
}
