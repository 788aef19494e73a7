/*
 * Draws a CheckedTextView whose text and one compound drawable are shifted together toward the
 * middle by translating the canvas before the normal draw. The horizontal pass checks the left
 * drawable, then the right; the vertical pass checks top, then bottom; each pass uses only the
 * first one it finds.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CenteredCheckedTextView extends CheckedTextView {
    public CenteredCheckedTextView(Context context) {
        super(context);
    }

    public CenteredCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        Drawable d = drawables[0];
        if (d == null) d = drawables[2];
        if (d != null) {
            String text = getText().toString();
            // An empty text falls back to the hint, so the measured width matches what is shown.
            if (text.length() == 0 && getHint() != null)
                text = getHint().toString();
            float textLen = getPaint().measureText(text);
            int padding = getCompoundDrawablePadding();
            int drawablePadding = padding;
            int drawableWidth = d.getIntrinsicWidth();
            float bodyWidth = textLen + drawableWidth + drawablePadding;
            // With a left drawable the content moves right by half the spare width; e.g. width
            // 300, paddings 10 and 10, text 100, drawable 40 and gap 8 give a body of 148 and a
            // shift of (280 - 148) / 2 = 66. A right drawable moves left by the same amount.
            if (drawables[0] != null)
                canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
            else
                canvas.translate(-(getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        }

        d = drawables[1];
        if (d == null) d = drawables[3];
        if (d != null) {
            // Text height is estimated as text size times line count, not taken from the layout.
            float textLen = getPaint().getTextSize() * getLineCount();
            int padding = getCompoundDrawablePadding();
            int drawablePadding = padding;
            int drawableHeight = d.getIntrinsicHeight();
            float bodyHeight = textLen + drawableHeight + drawablePadding;
            if (drawables[1] != null)
                canvas.translate(0, (getHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight) / 2);
            else
                canvas.translate(0, -(getHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight) / 2);
        }

        // Runs last so text and drawables are drawn in the translated coordinates.
        super.onDraw(canvas);
    }
}
