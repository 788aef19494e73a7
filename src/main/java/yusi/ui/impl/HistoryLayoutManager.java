/*
 * Lays out the history list as a grid and overrides how a focused child is scrolled into view. The
 * needed shift is computed from the child's rectangle against the padded bounds. Any horizontal
 * shift is then stretched by three child widths, so focus moving past one edge brings a larger
 * block of new tiles into view.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HistoryLayoutManager extends GridLayoutManager {
    final yusi.ui.impl.HistoryListModel owner;

    HistoryLayoutManager(yusi.ui.impl.HistoryListModel owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = owner;
    }

    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        // Example, left-to-right, no padding, width 1000: a 200-wide child at left 950 ends at
        // 1150, so offScreenRight is 150, dx becomes min(950, 150) = 150, and after padding it is
        // 150 + 600 = 750.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        int dy;
        // Layout direction 1 is right-to-left, where the right overhang is settled first.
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

        // scroll three item widths further than needed, in the same direction
        if (dx > 0) {
            dx += child.getMeasuredWidth() * 3;
        } else if (dx < 0) {
            dx -= child.getMeasuredWidth() * 3;
        }

        boolean scrolled;
        // Returns true only when a scroll was started; immediate requests jump, and the rest
        // animate.
        if (dx != 0 || dy != 0) {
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

}
