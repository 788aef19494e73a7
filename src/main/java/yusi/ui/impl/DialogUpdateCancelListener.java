/*
 * Forwards a click on the update dialog's cancel control to DialogShipinjiasuUpdate.onClickCancel,
 * after the ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogUpdateCancelListener extends DebouncingOnClickListener {
  final DialogShipinjiasuUpdate$$ViewBinder binder;
  final DialogShipinjiasuUpdate dialog;

  DialogUpdateCancelListener(DialogShipinjiasuUpdate$$ViewBinder binder, DialogShipinjiasuUpdate dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClickCancel(); return;
  }
}
