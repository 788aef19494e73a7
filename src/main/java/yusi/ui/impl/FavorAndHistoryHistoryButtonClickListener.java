/*
 * Forwards a click to FavorAndHistoryActivity.onClickHistory and passes along the clicked view, so
 * the activity can tell which control fired, after debouncing of rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorAndHistoryHistoryButtonClickListener extends DebouncingOnClickListener {
  final FavorAndHistoryActivity$$ViewBinder binder;
  final FavorAndHistoryActivity activity;

  FavorAndHistoryHistoryButtonClickListener(FavorAndHistoryActivity$$ViewBinder binder, FavorAndHistoryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickHistory(view); return;
  }
}
