/*
 * Forwards a click on the update dialog's confirm control to DialogShipinjiasuUpdate.onClickOk,
 * after the ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogUpdateOkListener extends DebouncingOnClickListener {
  final DialogShipinjiasuUpdate$$ViewBinder binder;
  final DialogShipinjiasuUpdate dialog;

  DialogUpdateOkListener(DialogShipinjiasuUpdate$$ViewBinder binder, DialogShipinjiasuUpdate dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onClickOk(); return;
  }
}
