/*
 * Keeps a view's selected state equal to its focus state, so selected styling shows exactly while
 * the view is focused.
 */
package yusi.ui.impl;

import android.view.View;

class MainPaneFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    MainPaneFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        view.setSelected(hasFocus);
    }
}
