/*
 * Mirrors a view's focus into its selected state, so selected-state drawables follow focus.
 */
package yusi.ui.impl;

import android.view.View;

class FocusSelectListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    FocusSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
    }
}
