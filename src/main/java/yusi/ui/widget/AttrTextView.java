/*
 * A TextView that hands its XML attributes to MaskBackgrounds.applyAttributes after the framework
 * constructor runs, then marks itself clickable; the shorter constructors chain down with a null
 * attribute set and style 0.
 */
package yusi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import yusi.util.MaskBackgrounds;

public class AttrTextView extends TextView {
    public AttrTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MaskBackgrounds.applyAttributes(this, attrs);
        setClickable(true);
    }

    public AttrTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttrTextView(Context context) {
        this(context, null);
    }
}
