/*
 * Forwards a click on the About screen's update control to AboutActivity.onClickUpdate, after the
 * ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUpdateClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;
  final AboutActivity activity;

  AboutUpdateClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickUpdate(); return;
  }
}
