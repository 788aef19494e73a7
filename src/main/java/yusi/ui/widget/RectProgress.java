/*
 * View that fills a full-width rectangle anchored to its bottom edge in the color from setColor,
 * its top moving down as progress rises; setProgress stores the value and requests a redraw.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RectProgress extends View {

    private Paint paint = new Paint();
    private int color;
    private RectF bounds = new RectF();
    private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private float progress;


    public RectProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RectProgress(Context context) {
        this(context, null);
    }

    public RectProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
    }

    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The transfer mode is reset so the fill paints normally.
        paint.setXfermode(null);
        Log.d("Progress", "" + progress);
        // Progress is read as a percentage: with height 200 and progress 25 the fill spans y 50 to
        // 200, so 0 fills the whole view and 100 fills nothing.
        float p = progress / 100;
        canvas.drawRect(0, canvas.getHeight() * p, canvas.getWidth(), canvas.getHeight(), paint);
    }
}
