/*
 * Forwards a debounced click to the history activity's onClickDelete; the ButterKnife base class
 * ignores repeat clicks arriving in quick succession.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistoryDeleteClickListener extends DebouncingOnClickListener {
    final HistoryActivity$$ViewBinder binder;
    final HistoryActivity activity;

    HistoryDeleteClickListener(HistoryActivity$$ViewBinder binder, HistoryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickDelete();
    }
}
