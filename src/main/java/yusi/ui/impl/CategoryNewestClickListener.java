/*
 * Forwards a click to the activity's onClickTheNewest; the library base class drops clicks that
 * arrive in quick succession.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryNewestClickListener extends DebouncingOnClickListener {
    final CategoryActivity$$ViewBinder binder;
    final CategoryActivity activity;

    CategoryNewestClickListener(CategoryActivity$$ViewBinder binder, CategoryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickTheNewest();
    }
}
