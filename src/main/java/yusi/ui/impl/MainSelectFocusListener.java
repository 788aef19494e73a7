/*
 * Sets the focused view selected and clears selection when focus leaves, so selection tracks
 * focus.
 */
package yusi.ui.impl;

import android.view.View;

class MainSelectFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    MainSelectFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        view.setSelected(hasFocus);
    }
}
