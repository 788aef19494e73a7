/*
 * Refreshes the favourites-and-history page indicator each time the grid's scroll state changes,
 * for example when a fling settles, by reaching the activity through its list model.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;

class FavorAndHistoryScrollListener extends RecyclerView.OnScrollListener {
  FavorAndHistoryScrollListener(FavorAndHistoryListModel owner) {
    this.owner = owner;
  }
  final FavorAndHistoryListModel owner;
  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    owner.activity.updatePageIndicator();
  }
}
