/*
 * TextView whose reported focus comes from a flag set by setFocus instead of real input focus, so
 * callers can drive it without moving focus.
 */
package yusi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    private boolean focusState = false;

    public MarqueeTextView(Context context) {
        super(context);
    }
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the state set by {@link #setFocus(boolean)} instead of the real focus.
     */
    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        return focusState;
    }

    public void setFocus(boolean focus){
        focusState = focus;
        // Selection follows the flag; a TextView with marquee ellipsizing scrolls its text while
        // selected.
        setSelected(focusState);
    }

}
