/*
 * Debounced handler for the search input. It passes the tapped view, cast to TextView through the
 * stored ButterKnife finder, to the screen's onClickInput.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** 输入框点击 */
class SearchInputClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity activity;
    final ButterKnife.Finder finder;

    SearchInputClickListener(SearchActivity$$ViewBinder binder, SearchActivity target, ButterKnife.Finder finder) {
        this.binder = binder;
        this.activity = target;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The method names and positions passed here serve only to describe the call in the error
        // raised if the view is not a TextView.
        activity.onClickInput(finder.<TextView>castParam(view, "doClick", 0, "onClickInput", 0));
    }
}
