/*
 * View that draws a progress bar along its bottom edge: a grey track of height space_1 across the
 * full width, a blue fill up to the progress percentage, and optionally a thumb bitmap centered on
 * the fill's end. setProgress stores the values and requests a redraw from any thread.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import yusi.R;

public class UpdateProgress extends View {
    /**
     * Starts full with no thumb, the same state setProgress gives when the thumb is off.
     */
    float progress = 100f;
    boolean showThumb = false;

    public UpdateProgress(Context context) {
        super(context);
    }

    public UpdateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar height in pixels from the space_1 dimension.
        int r = getResources().getDimensionPixelSize(R.dimen.space_1);
        Paint background_paint = new Paint();
        background_paint.setStyle(Paint.Style.FILL);//充满
        background_paint.setStrokeWidth(10);//设置画笔宽度
        background_paint.setColor(Color.parseColor("#d3d3d3"));//灰色
        canvas.drawRect(0, canvas.getHeight() - r, canvas.getWidth(), canvas.getHeight(), background_paint);

        Paint progress_paint = new Paint();
        progress_paint.setStyle(Paint.Style.FILL);//充满
        progress_paint.setStrokeWidth(10);//设置画笔宽度
        progress_paint.setColor(Color.parseColor("#00a6e7"));//蓝色
        // Fill width is view width times progress / 100; e.g. width 400 and progress 30 fill to x
        // 120.
        canvas.drawRect(0, canvas.getHeight() - r, canvas.getWidth() * (progress / 100), canvas.getHeight(), progress_paint);

        if (showThumb) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.jy);
            // The bitmap is centered on the fill's end with its bottom on top of the bar; e.g. a
            // 40 px wide image at x 120 starts at 100.
            canvas.drawBitmap(b, canvas.getWidth() * (progress / 100) - b.getWidth() / 2, canvas.getHeight() - b.getHeight() - r, background_paint);
        }
    }

    public void setProgress(float progress, boolean showThumb) {
        this.progress = progress;
        this.showThumb = showThumb;
        // Without a thumb the bar is drawn full, whatever progress was passed.
        if (!showThumb) {
            this.progress = 100;
        }

        // Checks the argument, so passing 100 hides the thumb even when one was requested.
        if (progress == 100) {
            this.showThumb = false;
        }
        // postInvalidate allows calls from outside the UI thread.
        postInvalidate();
    }
}
