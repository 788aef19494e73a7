/*
 * A view that paints a filled pie wedge in one paint colour, showing the share of a 0–100 progress
 * value that remains. setProgress stores the value and invalidates, and onDraw fits the circle to
 * the full measured size.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockProgress extends View {
	private Paint paint;
	private RectF bounds;
	private int color;
	private float progress;

	public ClockProgress(final Context context) {
		this(context, null);
	}

	public ClockProgress(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClockProgress(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		bounds = new RectF();
	}

	public void setColor(final int color) {
		this.color = color;
		paint.setColor(color);
	}

	public void setProgress(final float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		// The wedge starts at 12 o'clock rotated by the progress and sweeps the rest of the circle
		// clockwise. At 25 it starts at 0°, which is 3 o'clock, and sweeps 270°; at 0 it is a full
		// disc, and at 100 the sweep is zero.
		canvas.drawArc(bounds, progress / 100 * 360 - 90, (100 - progress) / 100 * 360, true, paint);
	}
}
