/*
 * Hides the large reading tip when tapped. GONE also drops the tip from the layout.
 */
package yusi.ui.impl;

import android.view.View;

class ReadTipDismissListener implements View.OnClickListener {

    final ReadActivity activity;

    ReadTipDismissListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.read_big_tip.setVisibility(View.GONE);
    }
}
