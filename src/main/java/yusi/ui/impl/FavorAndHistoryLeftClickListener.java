/*
 * Forwards a click on the left arrow of the favourites-and-history screen to
 * FavorAndHistoryActivity.onClickLeft, after the ButterKnife debouncing base class has filtered
 * out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorAndHistoryLeftClickListener extends DebouncingOnClickListener {
  final FavorAndHistoryActivity$$ViewBinder binder;
  final FavorAndHistoryActivity activity;

  FavorAndHistoryLeftClickListener(FavorAndHistoryActivity$$ViewBinder binder, FavorAndHistoryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLeft(); return;
  }
}
