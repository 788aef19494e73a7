/*
 * Butter Knife debouncing click listener for the install dialog's OK view; it keeps the binder and
 * dialog passed in and forwards each accepted click to the dialog's onClickOk.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstallOkClickListener extends DebouncingOnClickListener {
    final DialogInstall$$ViewBinder binder;
    final DialogInstall dialog;

    InstallOkClickListener(DialogInstall$$ViewBinder viewBinder, DialogInstall target) {
        binder = viewBinder;
        dialog = target;
    }

    @Override
    public void doClick(View view) {
        dialog.onClickOk();
    }
}
