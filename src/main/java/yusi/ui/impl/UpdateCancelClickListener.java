/*
 * Butter Knife debouncing click listener for the update dialog's cancel view; it keeps the binder
 * and dialog passed in and forwards each accepted click to the dialog's onClickCancel.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateCancelClickListener extends DebouncingOnClickListener {
    final DialogDangbeiUpdate$$ViewBinder binder;
    final DialogDangbeiUpdate dialog;

    UpdateCancelClickListener(DialogDangbeiUpdate$$ViewBinder viewBinder, DialogDangbeiUpdate target) {
        binder = viewBinder;
        dialog = target;
    }

    @Override
    public void doClick(View view) {
        dialog.onClickCancel();
    }
}
