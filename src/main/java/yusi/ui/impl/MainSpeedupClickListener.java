/*
 * Forwards a debounced click to the main activity's onClickSpeedup; the ButterKnife base class
 * ignores repeat clicks in quick succession.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainSpeedupClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainSpeedupClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickSpeedup();
    }
}
