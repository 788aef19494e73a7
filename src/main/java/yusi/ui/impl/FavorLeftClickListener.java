/*
 * Forwards a click on the favourites screen's left arrow to FavorActivity.onClickLeft, after the
 * ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorLeftClickListener extends DebouncingOnClickListener {
  final FavorActivity$$ViewBinder binder;
  final FavorActivity activity;

  FavorLeftClickListener(FavorActivity$$ViewBinder binder, FavorActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLeft(); return;
  }
}
