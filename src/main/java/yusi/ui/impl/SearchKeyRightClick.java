/*
 * Forwards taps to SearchKeyActivity.onClickRight. ButterKnife's DebouncingOnClickListener base
 * calls doClick only for clicks it does not debounce.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchKeyRightClick extends DebouncingOnClickListener
{
    final SearchKeyActivity$$ViewBinder binder;
    final SearchKeyActivity activity;
    
    SearchKeyRightClick(SearchKeyActivity$$ViewBinder binder, SearchKeyActivity $finder)
    {
        super();
        this.binder = binder;
        this.activity = $finder;
    }
    @Override
    public void doClick(View view)
    {
        activity.onClickRight();
    }
}
