/*
 * Lays out the album grid and replaces the step that scrolls a focused child into view, so a
 * horizontal move goes much further than the default would. It computes the same clamped dx and dy
 * as RecyclerView's own logic. It then widens any nonzero dx by five item widths, each less a
 * space_2 gap read through the owner's activity resources.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class AlbumGridLayoutManager extends GridLayoutManager{
    /**
     * Gives access to the activity whose resources supply the space_2 gap.
     */
    final AlbumListModel owner;

    AlbumGridLayoutManager(AlbumListModel owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount,orientation,reverseLayout);
        this.owner=owner;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentRight = getWidth() - getPaddingRight();
        int parentBottom = getHeight() - getPaddingBottom();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();

        // Each offScreen value is the overhang past one edge of the padded area: negative for left
        // and top, positive for right and bottom, zero when that edge is inside.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);

        int dx, dy;
        // Favor keeping the child visible to the right for RTL and to the left for LTR
        if ((getLayoutDirection()) == View.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight
                    : Math.max(offScreenLeft, childRight - parentRight);
        } else {
            // In left-to-right layout a left overhang wins. Otherwise it scrolls right by the
            // right overhang, capped so the child's left edge does not pass the left padding. E.g.
            // childLeft 500, childRight 900, parentLeft 0, parentRight 800 gives dx = min(500,
            // 100) = 100.
            dx = offScreenLeft != 0 ? offScreenLeft
                    : Math.min(childLeft - parentLeft, offScreenRight);
        }
        dy = offScreenTop != 0 ? offScreenTop
                : Math.min(childTop - parentTop, offScreenBottom);

        // Only dx is widened, and its sign is kept. E.g. a 200 px child with a 10 px space_2 adds
        // (200 - 10) * 5 = 950, so a dx of 100 becomes 1050.
        if (dx > 0) {
            dx+=(child.getMeasuredWidth()-owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2))*5;
        } else if (dx < 0) {
            dx-=(child.getMeasuredWidth()-owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2))*5;
        }

        boolean scrolled = false;
        // Jumps when immediate and animates otherwise; the method returns true only when a scroll
        // was requested.
        if (dx != 0 || dy != 0) {
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }
            scrolled = true;
        }
        return scrolled;
    }
}
