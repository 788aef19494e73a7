/*
 * Draws a 90-degree arc and a centred line of text, and once startSpinning has been called it
 * animates the arc by redrawing itself on a timer from inside onDraw. Each frame moves the arc a
 * step and, while the view stays spinning and visible, schedules the next frame; setText only
 * swaps the label and asks for one redraw.
 */
package yusi.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc with a short text in its middle (the download speed while buffering).
 */
public class ProgressWheel extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private boolean spinning;
    /**
     * Start angle of the arc in degrees, as drawArc takes it: 0 is the three o'clock position and
     * angles grow clockwise.
     */
    private int angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(0xFF00A6E7);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is moved in by one stroke width on
        // every side to keep the arc inside the view.
        float inset = arcPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, arcPaint);
        // The baseline is placed so the text's middle sits at the view's middle; ascent is
        // negative, so with height 100, ascent -10 and descent 3 the baseline is (100 + 10 - 3) /
        // 2 = 53.5.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        // Each frame adds 10 degrees and asks for the next one 50 ms later, so a full turn takes
        // 36 frames, about 1.8 s; a hidden view stops scheduling frames.
        if (spinning && getVisibility() == VISIBLE) {
            angle = (angle + 10) % 360;
            postInvalidateDelayed(50);
        }
    }
}
