/*
 * ImageView that tints its image with a color picked from a ColorStateList by the current drawable
 * state, read from the TintImageView styleable or set in code.
 */
package yusi.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import yusi.R;

public class TintImageView extends ImageView {
    private ColorStateList tintColors;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintImageView);
        // Index 0 is the styleable's first attribute; it is null when absent, which leaves the
        // image untinted.
        tintColors = a.getColorStateList(0);
        a.recycle();
    }

    public void setTintColor(ColorStateList tintcolors) {
        this.tintColors = tintcolors;
        // Refreshing the drawable state calls drawableStateChanged, which applies the new colors
        // at once.
        refreshDrawableState();
    }

    public void setTintColor(int color) {
        this.tintColors = ColorStateList.valueOf(color);
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (tintColors != null) {
            // A state with no matching entry falls back to color 0.
            setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }
}
