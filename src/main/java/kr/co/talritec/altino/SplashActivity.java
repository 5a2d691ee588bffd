/*
 * Shows a full-screen splash layout that plays a frame animation and then closes itself. onCreate
 * loads the animation drawable from the image's background and calls initialize, which posts a
 * delayed message. That message's handler calls finish.
 */
package kr.co.talritec.altino;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class SplashActivity extends Activity {

	private AnimationDrawable frameAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loadview);

		ImageView imgView = (ImageView)findViewById(R.id.animationImage);
		imgView.setVisibility(View.VISIBLE);

		imgView.setBackgroundResource(R.anim.frame_animation);
		frameAnimation = (AnimationDrawable) imgView.getBackground();

		initialize();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, including focus loss, because hasFocus is not checked.
		frameAnimation.start();
		super.onWindowFocusChanged(hasFocus);
	}

	// Closes the splash screen after 1.5 seconds
	private void initialize() {
		Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				finish();
			}
		};
		// The 1500 ms delay sets how long the splash stays up; the message content is ignored.
		handler.sendEmptyMessageDelayed(0, 1500);
	}

}
