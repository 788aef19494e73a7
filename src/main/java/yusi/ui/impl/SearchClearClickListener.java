/*
 * Debounced handler that forwards a tap to the search screen's onClickClear. The base class
 * ignores further clicks until its posted re-enable runs.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** 清空 */
class SearchClearClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity$$ViewBinder binder, SearchActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickClear();
    }
}
