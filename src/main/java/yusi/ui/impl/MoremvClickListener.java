/*
 * Click handler that opens MoremvActivity from the main screen with a plain explicit intent and no
 * extras.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.view.View;

class MoremvClickListener implements View.OnClickListener {
    final MainActivity activity;

    MoremvClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(activity, MoremvActivity.class);
        activity.startActivity(it);
    }
}
