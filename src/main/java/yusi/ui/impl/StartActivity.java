/*
 * Splash activity. onCreate initialises analytics, shows the start image, picks a channel badge
 * for certain devices and displays the app version. It then posts a StartLaunchTask to run after
 * splashDelay. onDestroy removes everything pending on the handler, so the task cannot fire after
 * the activity is gone. jumpToMain opens MainActivity and finishes the splash.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import yusi.R;
import yusi.stats.Analytics;
import yusi.ui.base.BaseActivity;
import yusi.util.DeviceUtil;
import yusi.util.ImageLoaderUtil;

public class StartActivity extends BaseActivity {

    @Bind(R.id.version) TextView mVersion;
    @Bind(R.id.image) ImageView image;
    @Bind(R.id.channel) ImageView channel;


    /**
     * Created with the activity on the main thread, so posted tasks run on the main looper.
     */
    Handler handler = new Handler();
    private static int splashDelay = 2500;
    /**
     * Not posted anywhere in this class; onCreate posts a separate StartLaunchTask instance
     * instead.
     */
    private Runnable startRunnable = new StartLaunchTask(this);

    @Override protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Analytics.init(this);

        image.setImageResource(R.drawable.start_1);

        // Dangbei and Xiaomi checks are independent. If both match, both image loads target the
        // same channel view, and the Xiaomi request is issued second.
        if (DeviceUtil.isDangbei() || DeviceUtil.isRecommendDangbei()) {
            ImageLoaderUtil.createBuilder(getApplicationContext())
                    .setDrawableUri(R.drawable.channel_dangbei)
                    .displayInto(channel);
        }

        if (DeviceUtil.isXiaomi()) {
            ImageLoaderUtil.createBuilder(getApplicationContext()).setDrawableUri(R.drawable.mi_icon).displayInto(channel);
        }

        mVersion.setText(getVersionName());
        // Delay is 2500 ms; the posted task is removed if the activity is destroyed before then.
        handler.postDelayed(new StartLaunchTask(this), splashDelay);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Back presses are ignored while the splash is showing, because super is never called.
     */
    @Override public void onBackPressed() {

    }

    /**
     * finish() removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    final void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Returns "V" plus the package's versionName, for example "V2.0". If the package lookup fails,
     * it returns an empty string.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = "V" + packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

}
