/*
 * Forwards a debounced tap on the cancel view to the dialog's onClickCancel, so rapid repeat taps
 * within one frame are dropped.
 */
package yusi.update;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final DialogUpdate$$ViewBinder binder;
  final DialogUpdate dialog;

  CancelClickListener(DialogUpdate$$ViewBinder binder, DialogUpdate dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickCancel();
  }
}
