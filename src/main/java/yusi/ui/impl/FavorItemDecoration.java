/*
 * Gives every item of the favourites grid zero offsets on all four sides, so no spacing is added
 * by decoration and items sit edge to edge.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FavorItemDecoration extends RecyclerView.ItemDecoration {
  FavorItemDecoration(FavorListModel owner) {
    this.owner = owner;
  }
  final FavorListModel owner;
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, 0, 0);
  }
}
