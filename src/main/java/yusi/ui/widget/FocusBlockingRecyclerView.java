/*
 * RecyclerView that vetoes a left or right focus move when the view the normal search finds is not
 * one of its direct children.
 */
package yusi.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description : 禁止默认焦点寻找算法引起的离屏和离列
 */
public class FocusBlockingRecyclerView extends RecyclerView {

    public FocusBlockingRecyclerView(Context context) {
        super(context);
    }

    public FocusBlockingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusBlockingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // indexOfChild is -1 for views outside this list and for views nested inside an item;
        // returning null reports no target, so focus does not move. Up and down moves pass through
        // unchanged.
        if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && next != null && indexOfChild(next) == -1) {
            return null;
        }
        return next;
    }
}
