/*
 * Horizontal grid layout manager for the favourites list that changes how a focused child is
 * scrolled into view. It works out the scroll that would bring the requested rectangle on screen,
 * respecting padding and RTL direction. It then lengthens any horizontal scroll so that
 * neighbouring items also appear.
 */
package yusi.ui.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FavorLayoutManager extends GridLayoutManager {
  FavorLayoutManager(FavorListModel owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
    this.owner = owner;
  }
  final FavorListModel owner;
  @Override public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
    int parentLeft = getPaddingLeft();
    int parentTop = getPaddingTop();
    int parentRight = getWidth() - getPaddingRight();
    int parentBottom = getHeight() - getPaddingBottom();
    int childLeft = child.getLeft() + rect.left - child.getScrollX();
    int childTop = child.getTop() + rect.top - child.getScrollY();
    int childRight = childLeft + rect.width();
    int childBottom = childTop + rect.height();
    int offScreenLeft = Math.min(0, childLeft - parentLeft);
    int offScreenTop = Math.min(0, childTop - parentTop);
    int offScreenRight = Math.max(0, childRight - parentRight);
    int offScreenBottom = Math.max(0, childBottom - parentBottom);
    int dx;
    // In RTL the right edge takes priority. In LTR the left edge does, so a child wider than the
    // viewport aligns to its leading edge.
    if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
      if (offScreenRight != 0) dx = offScreenRight;
      else dx = Math.max(offScreenLeft, childRight - parentRight);
    } else {
      if (offScreenLeft != 0) dx = offScreenLeft;
      else dx = Math.min(childLeft - parentLeft, offScreenRight);
    }
    int dy;
    if (offScreenTop != 0) dy = offScreenTop;
    else dy = Math.min(childTop - parentTop, offScreenBottom);
    // scroll three extra item widths so the next items come into view
    if (dx > 0) dx += child.getMeasuredWidth() * 3;
    else if (dx < 0) dx -= child.getMeasuredWidth() * 3;
    // Example: a 200px-wide child sticking 50px past the right edge gives dx = 50 + 600 = 650.
    // Returning true tells the caller the request was handled by scrolling.
    if (dx != 0 || dy != 0) {
      if (immediate) parent.scrollBy(dx, dy);
      else parent.smoothScrollBy(dx, dy);
      return true;
    }
    return false;
  }
}
