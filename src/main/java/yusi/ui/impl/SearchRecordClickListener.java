/*
 * Debounced handler that forwards a tap to the search screen's onClickRecord. The base class
 * ignores further clicks until its posted re-enable runs.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** 搜索记录点击 */
class SearchRecordClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity activity;

    SearchRecordClickListener(SearchActivity$$ViewBinder binder, SearchActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickRecord();
    }
}
