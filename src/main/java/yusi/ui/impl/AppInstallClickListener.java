/*
 * Handles a click on one recommended-app tile at a fixed position. If the package named by that
 * entry's baoming is installed, it is launched; otherwise a download of its downurl is handed to
 * InnerDownloadService. The tile's progress bar doubles as the in-progress marker, so a second
 * click while it is visible does nothing. The position must be a valid index into both
 * commendApp's app_list and progressBars.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import yusi.service.InnerDownloadService;

class AppInstallClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int position;

    AppInstallClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(View view) {
        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // packageInfo null and selects the download branch.
            packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.commendApp.getBean().data.app_list.get(this.position).baoming, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }

        Intent intent;
        if (packageInfo != null) {
            try {
                intent = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.commendApp.getBean().data.app_list.get(this.position).baoming);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.activity.progressBars[this.position].getVisibility() == View.INVISIBLE) {
            this.activity.progressBars[this.position].setVisibility(View.VISIBLE);
            intent = new Intent(this.activity, InnerDownloadService.class);
            intent.putExtra("url", this.activity.commendApp.getBean().data.app_list.get(this.position).downurl);
            intent.putExtra("name", this.activity.commendApp.getBean().data.app_list.get(this.position).appname);
            this.activity.startService(intent);
        }

    }
}
