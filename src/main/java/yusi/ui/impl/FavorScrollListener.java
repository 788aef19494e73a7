/*
 * Refreshes the favourites page indicator through the list model's activity each time the grid's
 * scroll state changes, such as when a scroll settles.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;

class FavorScrollListener extends RecyclerView.OnScrollListener {
  FavorScrollListener(FavorListModel owner) {
    this.owner = owner;
  }
  final FavorListModel owner;
  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    owner.activity.updatePageIndicator();
  }
}
