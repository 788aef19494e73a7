/*
 * Shows float progress on the main activity's progressBar1, truncated to int so 99.9 displays as
 * 99; the bar hides at 100 or above, and nothing happens while it is null.
 */
package yusi.ui.impl;

import android.view.View;

import yusi.util.DeviceUtil;

class MainProgressListener implements DeviceUtil.ProgressListener {
    final MainActivity activity;

    MainProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onProgress(float progress) {
        if (this.activity.progressBar1 != null) {
            this.activity.progressBar1.setProgress((int)progress);
            this.activity.progressBar1.setVisibility(progress < 100.0F ? View.VISIBLE : View.INVISIBLE);
        }

    }
}
