/*
 * ScrollViewPager whose executeKeyEvent returns false without calling the superclass, so this
 * method neither handles nor consumes any key.
 */
package yusi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.scrollviewpager.ScrollViewPager;

public class ScrollGallery extends ScrollViewPager {
    public ScrollGallery(Context context) {
        super(context);
    }

    public ScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
