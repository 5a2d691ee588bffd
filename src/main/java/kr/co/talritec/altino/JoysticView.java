/*
 * Draws a round base with a smaller handle and moves the handle under the finger, clamped so it
 * stays inside the base. Every touch other than a lift or cancel reports the handle's offset
 * scaled to -10..10. Lifting recentres the handle and calls OnReleased, then OnReturnedToCenter.
 */
package kr.co.talritec.altino;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round base with a handle that follows the finger inside it. Each move reports the handle's
 * offset from the centre as pan (x) and tilt (y, positive downwards), each -10..10 at the rim.
 */
public class JoysticView extends View {

	public interface JoystickMovedListener {
		public void OnMoved(int pan, int tilt);
		public void OnReleased();
		public void OnReturnedToCenter();
	}

	private JoystickMovedListener moveListener;
	private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float handleX, handleY;//중심에서 손잡이까지

	public JoysticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		basePaint.setColor(Color.DKGRAY);
		handlePaint.setColor(Color.RED);
	}

	public void setOnJostickMovedListener(JoystickMovedListener listener) {
		moveListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The handle is drawn with a third of this radius, which is a sixth of the shorter side.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, basePaint);
		canvas.drawCircle(getWidth() / 2f + handleX, getHeight() / 2f + handleY, radius / 3, handlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			moveListener.OnReleased();
			// The handle is reset between the two callbacks, so it is already at the centre when
			// OnReturnedToCenter runs.
			handleX = 0;
			handleY = 0;
			invalidate();
			moveListener.OnReturnedToCenter();
			return true;
		}
		// The handle's centre stays within the base: its reach (the rim) is the base radius less
		// the handle radius.
		float rim = Math.min(getWidth(), getHeight()) / 3f;
		handleX = event.getX() - getWidth() / 2f;
		handleY = event.getY() - getHeight() / 2f;
		float distance = (float) Math.hypot(handleX, handleY);
		// Past the rim, the offset is scaled back along the same direction. In a 300-pixel view
		// the rim is 100, so a touch 200 right and 200 up becomes about 70.7 and -70.7 and reports
		// pan 7 and tilt -7.
		if (distance > rim) {
			handleX = handleX * rim / distance;
			handleY = handleY * rim / distance;
		}
		invalidate();
		moveListener.OnMoved(Math.round(handleX * 10 / rim), Math.round(handleY * 10 / rim));
		return true;
	}
}
