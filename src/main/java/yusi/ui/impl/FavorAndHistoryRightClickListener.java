/*
 * Forwards a click on the right arrow of the favourites-and-history screen to
 * FavorAndHistoryActivity.onClickRight, after the ButterKnife debouncing base class has filtered
 * out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorAndHistoryRightClickListener extends DebouncingOnClickListener {
  final FavorAndHistoryActivity$$ViewBinder binder;
  final FavorAndHistoryActivity activity;

  FavorAndHistoryRightClickListener(FavorAndHistoryActivity$$ViewBinder binder, FavorAndHistoryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickRight(); return;
  }
}
