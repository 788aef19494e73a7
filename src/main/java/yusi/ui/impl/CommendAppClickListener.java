/*
 * Handles a tap on one recommended-app tile in the main screen. The tile is picked by the index
 * passed to the constructor, which must be valid for both the recommended app list and the
 * progressBars array. If the app's package is installed, the app is launched. Otherwise a download
 * through InnerDownloadService starts, and the tile's progress bar is shown.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import yusi.service.InnerDownloadService;
import yusi.struct.impl.StructCommendApp;

class CommendAppClickListener implements View.OnClickListener {

    final MainActivity activity;
    final int index;

    CommendAppClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PackageInfo info = null;
        try {
            // A missing package throws NameNotFoundException, which leaves info null and sends
            // control to the download branch below.
            info = activity.getPackageManager().getPackageInfo(activity.commendApp.getBean().data.app_list.get(index).baoming, 0);

        } catch (PackageManager.NameNotFoundException e1) {

        }
        if (info != null) {
            try {
                // Any exception from resolving or starting the launch intent is caught and only
                // printed.
                Intent it = activity.getPackageManager().getLaunchIntentForPackage(activity.commendApp.getBean().data.app_list.get(index).baoming);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(it);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {

            // The bar's visibility acts as a guard. Once it is visible, further taps on the same
            // tile start no second download until other code hides the bar again.
            if (activity.progressBars[index].getVisibility() == View.INVISIBLE) {
                activity.progressBars[index].setVisibility(View.VISIBLE);
                final Intent intent = new Intent(activity, InnerDownloadService.class);
                intent.putExtra("url", activity.commendApp.getBean().data.app_list.get(index).downurl);
                intent.putExtra("name", activity.commendApp.getBean().data.app_list.get(index).appname);
                activity.startService(intent);
            }
        }
    }

}
