/*
 * Forwards a click to FavorAndHistoryActivity.onClickHistory and passes the clicked view along so
 * the activity can tell the source apart, after debouncing of rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorAndHistoryHistoryClickListener extends DebouncingOnClickListener {
  final FavorAndHistoryActivity$$ViewBinder binder;
  final FavorAndHistoryActivity activity;

  FavorAndHistoryHistoryClickListener(FavorAndHistoryActivity$$ViewBinder binder, FavorAndHistoryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickHistory(view); return;
  }
}
