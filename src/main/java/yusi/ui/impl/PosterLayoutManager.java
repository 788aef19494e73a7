/*
 * Lays out the favourites-and-history posters as a grid and controls how a focused poster is
 * scrolled into view. The smallest shift is found against the padded bounds. Any horizontal shift
 * is then extended in the same direction by five poster widths, each reduced by the space_2
 * offset. Vertical shifts are left as computed.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class PosterLayoutManager extends GridLayoutManager {
    final yusi.ui.impl.FavorAndHistoryListModel owner;

    PosterLayoutManager(yusi.ui.impl.FavorAndHistoryListModel owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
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
        // Taking the min or max against zero keeps only the overhang on each side, so a poster
        // fully inside gives zeros and no scroll.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        int dy;
        // Direction 1 is right-to-left, so the right overhang takes priority there.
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

        // scroll five item widths further than needed, in the same direction
        if (dx > 0) {
            // Example: a 300-wide poster with spacing 10 adds 290 * 5 = 1450 to a rightward shift
            // of 40, giving 1490.
            int spacing = this.owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2);
            dx += (child.getMeasuredWidth() - spacing) * 5;
        } else if (dx < 0) {
            // The spacing resource is read only when a horizontal shift is needed.
            int spacing = this.owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2);
            dx -= (child.getMeasuredWidth() - spacing) * 5;
        }

        boolean scrolled;
        // True is returned only if a scroll was issued; immediate requests jump, and the others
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
