/*
 * A TextView that centres a compound drawable together with its text by shifting the canvas before
 * the normal draw. A left drawable takes precedence over a right one, and a top one over a bottom
 * one. Each axis is handled on its own.
 */
package yusi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 兼容绘制Drawable的TextView，自动处理了Drawable绘制偏移问题。
 */
public class DrawableMidTextView extends TextView {

	public DrawableMidTextView(Context context) {
		super(context);
	}

	public DrawableMidTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableMidTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = this.getCompoundDrawables();
		//图片居中
		Drawable hDrawable = drawables[0];
		if (hDrawable == null) {
			hDrawable = drawables[2];
		}
		if (hDrawable != null) {
			String hint = getText().toString();
			if (hint.length() == 0 && getHint() != null) {
				hint = getHint().toString();
			}
			// Measures the text, or the hint when the text is empty, so a field showing only a
			// hint is centred as well.
			float textWidth = getPaint().measureText(hint);
			int drawablePadding = getCompoundDrawablePadding();
			int drawableWidth = hDrawable.getIntrinsicWidth();
			float bodyWidth = textWidth + drawableWidth + drawablePadding;
			if (drawables[0] != null) {
				// The shift is half the free space inside the padding. For example, width 200, no
				// padding, text 60, drawable 20 and drawable padding 10 give a body of 90 and a
				// shift of 55 px to the right. A right drawable moves the canvas left by the same
				// amount instead.
				canvas.translate((this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
			} else {
				canvas.translate(-(this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
			}
		}

		Drawable vDrawable = drawables[1];
		if (vDrawable == null) {
			vDrawable = drawables[3];
		}
		if (vDrawable != null) {
			// Text height is estimated as text size times line count, with no line spacing.
			float textHeight = getPaint().getTextSize() * getLineCount();
			int drawablePadding = getCompoundDrawablePadding();
			int drawableHeight = vDrawable.getIntrinsicHeight();
			float bodyHeight = textHeight + drawableHeight + drawablePadding;
			if (drawables[1] != null) {
				canvas.translate(0, (this.getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight) / 2);
			} else {
				canvas.translate(0, -(this.getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight) / 2);

			}
		}
		// The canvas is translated before the base draw, so text and drawables move together.
		super.onDraw(canvas);
	}

}
