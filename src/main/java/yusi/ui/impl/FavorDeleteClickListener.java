/*
 * Forwards a click on the favourites screen's delete control to FavorActivity.onClickDelete, after
 * the ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorDeleteClickListener extends DebouncingOnClickListener {
  final FavorActivity$$ViewBinder binder;
  final FavorActivity activity;

  FavorDeleteClickListener(FavorActivity$$ViewBinder binder, FavorActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickDelete(); return;
  }
}
