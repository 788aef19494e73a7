/*
 * Forwards taps to TypesActivity.onClickRight. ButterKnife's DebouncingOnClickListener base calls
 * doClick only for clicks it does not debounce.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TypesRightClick extends DebouncingOnClickListener
{
    final TypesActivity$$ViewBinder binder;
    final TypesActivity activity;
    
    TypesRightClick(TypesActivity$$ViewBinder binder, TypesActivity $finder)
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
