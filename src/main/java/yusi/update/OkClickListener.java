/*
 * Forwards a debounced tap on the OK view to the dialog's onClickOk, where the dialog's own flag
 * still ignores every tap after the first.
 */
package yusi.update;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OkClickListener extends DebouncingOnClickListener {
  final DialogUpdate$$ViewBinder binder;
  final DialogUpdate dialog;

  OkClickListener(DialogUpdate$$ViewBinder binder, DialogUpdate dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClickOk();
  }
}
