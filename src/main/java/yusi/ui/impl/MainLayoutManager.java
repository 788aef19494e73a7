/*
 * Lays out the main screen as a grid with custom focus scrolling. When a focused child must be
 * brought into view, the shift is computed against the padded bounds, and any horizontal shift is
 * widened by 4.5% of the list width. At the left and right ends, a failed focus search keeps focus
 * on the current tile, so focus cannot leave the grid sideways.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.util.LogUtil;

class MainLayoutManager extends GridLayoutManager {
    final MainListModel owner;

    MainLayoutManager(MainListModel owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = owner;
    }

    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        LogUtil.verbose("MainActivity", "requestChildRectangleOnScreen " + parent.getChildAdapterPosition(child));
        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        // Negative off-screen values mean the child sticks out on the left or top, and positive
        // ones on the right or bottom; a child already inside gives zero on both axes.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        int dy;
        // Layout direction 1 is right-to-left, so the right overhang is settled first there.
        if (this.getLayoutDirection() == 1) {
            if (offScreenRight != 0) {
                dx = offScreenRight;
            } else {
                dx = Math.max(offScreenLeft, childRight - parentRight);
            }
        } else if (offScreenLeft != 0) {
            dx = offScreenLeft;
        } else {
            dx = Math.min(childLeft - parentLeft, offScreenRight);
        }

        if (offScreenTop != 0) {
            dy = offScreenTop;
        } else {
            dy = Math.min(childTop - parentTop, offScreenBottom);
        }

        // leave room for the scaled-up focused item
        int extra = (int)(parent.getWidth() * 0.045);
        // Example: a list 1920 wide gives extra = 86, so a shift of 120 to the right becomes 206;
        // a zero shift stays zero.
        if (dx < 0) {
            dx -= extra;
        } else if (dx > 0) {
            dx += extra;
        }

        boolean scrolled;
        if (dx != 0 || dy != 0) {
            LogUtil.verbose("MainActivity", "scrollBy " + dx);
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }

            scrolled = true;
        } else {
            scrolled = false;
        }

        return scrolled;
    }

    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, direction, recycler, state);
        // keep focus in place at the left and right ends
        if (result == null && (direction == 17 || direction == 66)) {
            result = focused;
        }

        return result;
    }
}
