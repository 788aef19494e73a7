/*
 * Butter Knife debouncing click listener for the update dialog's OK view; it keeps the binder and
 * dialog passed in and forwards each accepted click to the dialog's onClickOk.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateOkClickListener extends DebouncingOnClickListener {
    final DialogDangbeiUpdate$$ViewBinder binder;
    final DialogDangbeiUpdate dialog;

    UpdateOkClickListener(DialogDangbeiUpdate$$ViewBinder viewBinder, DialogDangbeiUpdate target) {
        binder = viewBinder;
        dialog = target;
    }

    @Override
    public void doClick(View view) {
        dialog.onClickOk();
    }
}
