/*
 * Mirrors a float progress value onto the main activity's clockProgress view, showing it below 100
 * and hiding it at 100 or above; nothing happens while the view is null.
 */
package yusi.ui.impl;

import android.view.View;

import yusi.util.DeviceUtil;

class MainClockProgressListener implements DeviceUtil.ProgressListener {
    final MainActivity activity;

    MainClockProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onProgress(float progress) {
        if (this.activity.clockProgress != null) {
            this.activity.clockProgress.setProgress(progress);
            this.activity.clockProgress.setVisibility(progress < 100.0F ? View.VISIBLE : View.INVISIBLE);
        }

    }
}
