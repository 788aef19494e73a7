/*
 * Makes focus moves in a horizontal two-row grid scroll further than the default, so that moving
 * past an edge jumps ahead by a larger step. It works out how far the requested rectangle lies
 * outside the padded bounds, then adds five more item widths in the same direction. It then
 * scrolls the RecyclerView, at once or smoothly. The item width comes from the child, less a
 * spacing dimension that it reads through the owning AlbumList's activity.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

/**
 * Grid manager that holds its AlbumList only to reach the activity's resources.
 */
class AlbumLayoutManager extends GridLayoutManager
{
    final AlbumList owner;
    
    AlbumLayoutManager(AlbumList list, Context context, int spanCount, int orientation, boolean reverseLayout)
    {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = list;
    }
    
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate)
    {
        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        // Converts the rectangle into the parent's coordinates: the child's position, plus the
        // rectangle's offset, minus the child's own scroll.
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        // A negative left or top value means the rectangle starts before the padded edge. A
        // positive right or bottom value means it ends past the edge, and zero means it is inside.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        // Layout direction 1 is right-to-left, so the right edge is aligned first. For
        // left-to-right, if childLeft is -50 and parentLeft is 0, dx is -50. A child fully inside
        // gives min(positive, 0) = 0.
        if (getLayoutDirection() == 1)
        {
            dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
        }
        else
        {
            dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
        }
        
        // Vertical scrolling follows the left-to-right rule, with the top edge taking priority.
        int dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);
        
        // Scroll a whole page further: five more columns beyond the focused one
        if (dx > 0)
        {
            // Example: with a measured width of 200 and a space_2 offset of 20, a dx of 30 becomes
            // 30 + 180 * 5 = 930.
            dx += (child.getMeasuredWidth() - owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2)) * 5;
        }
        else if (dx < 0)
        {
            dx -= (child.getMeasuredWidth() - owner.activity.getResources().getDimensionPixelOffset(R.dimen.space_2)) * 5;
        }
        
        // The return value reports whether a scroll was started.
        boolean scroll = dx != 0 || dy != 0;
        
        if (scroll)
        {
            if (immediate)
            {
                parent.scrollBy(dx, dy);
            }
            else
            {
                parent.smoothScrollBy(dx, dy);
            }
        }
        
        return scroll;
    }
}
