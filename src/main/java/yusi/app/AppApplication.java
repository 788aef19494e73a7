/*
 * Sets up process-wide services when the app starts: the shared holder, stored preferences,
 * logging, image loading, analytics, and the e_2 and com.d.a.a.h libraries. onCreate fixes the
 * order of these steps. initAnalytics must run before any step that reads AppPreferences. It calls
 * AppPreferences.init and stores the version, analytics key and channel that the later steps read.
 */
package yusi.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.d.a.a.e_2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;

import yusi.R;
import yusi.stats.Analytics;
import yusi.struct.paging.DataListener;
import yusi.util.AndroidUtils;
import yusi.util.AppHolder;
import yusi.util.AppPreferences;
import yusi.util.DeviceInfo;
import yusi.util.ImageLoaderUtil;
import yusi.util.LogUtil;

public class AppApplication extends MultiDexApplication {

    /**
     * Passed to e_2.a in onCreate, together with miAppKey and the stored channel.
     */
    private String miAppId="YOUR_MI_APP_ID";
    private String miAppKey="YOUR_MI_APP_KEY";


    @Override
    public void onCreate() {
        super.onCreate();

        AppHolder.getInstance().init(getApplicationContext());
        initAnalytics();
        // Logging is forced only when the stored channel equals "log". initAnalytics sets that
        // channel on the line above, so the two lines must stay in this order.
        LogUtil.setForceLog("log".equals(AppPreferences.getInstance().getChannel()));
        ImageLoaderUtil.initialize(this);

        Analytics.init(this);

        // Uses the key and channel that initAnalytics saved from the manifest meta-data, so this
        // call must stay after initAnalytics.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AppPreferences.getInstance().getUmengKey(), AppPreferences.getInstance().getChannel()));
        DataListener.setNetworkError(getString(R.string.error_network));

        Fresco.initialize(this);

        // 小米统计
        e_2.a(getApplicationContext(), miAppId, miAppKey, AppPreferences.getInstance().getChannel());
        e_2.a(3, 0L);
        e_2.b();
        e_2.a(true);

        com.d.a.a.h.a();
        com.d.a.a.h.a(new StatResultLogger(this));
    }

    private void initAnalytics() {
        AppPreferences.init(this);
        // The MAC address is read from the device only when none is stored, so later starts keep
        // the first value.
        if (AppPreferences.getInstance().getMac() == null) {
            AppPreferences.getInstance().setMac(DeviceInfo.getMacAddress());
        }
        try {
            // GET_META_DATA is needed so that metaData holds the UMENG_APPKEY entry declared in
            // the manifest.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String umengKey = appInfo.metaData.getString("UMENG_APPKEY");
            AppPreferences.getInstance().setVersion(AndroidUtils.getVersionCode(this));
            AppPreferences.getInstance().setUmengKey(umengKey);
            AppPreferences.getInstance().setChannel(com.a.a.a.a_2.a(this, "default"));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version, key and channel are not stored and startup
            // continues.
            e.printStackTrace();
        }
    }
}
