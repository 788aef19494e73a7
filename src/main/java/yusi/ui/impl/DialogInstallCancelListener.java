/*
 * Forwards a click on the install dialog's cancel control to DialogInstall.onClickCancel, after
 * the ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogInstallCancelListener extends DebouncingOnClickListener {
  final DialogInstall$$ViewBinder binder;
  final DialogInstall install;

  DialogInstallCancelListener(DialogInstall$$ViewBinder binder, DialogInstall install) {
    this.binder = binder;
    this.install = install;
  }

  @Override public void doClick(View view) {
    install.onClickCancel(); return;
  }
}
