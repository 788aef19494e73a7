/*
 * Answers which distribution channel and device type the app runs on, and drives installing or
 * updating another app. The channel checks compare the stored channel text with fixed names,
 * ignoring case. AppUpdateChecker keeps one checker per package. check refreshes the checker's
 * settings and launches an installed app when no version is required. Otherwise it fetches update
 * data, whose arrival returns through onUpdateResult to the version comparison. An outdated or
 * missing app gets a dialog, whose completion starts a download service; progress events are
 * forwarded to a ProgressListener until they reach 100.
 */
package yusi.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import yusi.service.InnerDownloadService;
import yusi.struct.impl.StructDangbeiAppUpdate;
import yusi.struct.paging.DataListener;
import yusi.ui.impl.CallbackRegistry;

/**
 * 渠道判断与应用更新
 */
public class DeviceUtil {
    public static boolean isDangbei(){
        // Assumes a non-null channel, since compareToIgnoreCase is called on it.
        String channel = AppPreferences.getInstance().getChannel();
        return channel.compareToIgnoreCase("dangbei") == 0;
    }

    public static boolean isAli(){
        String channel = AppPreferences.getInstance().getChannel();
        return channel.compareToIgnoreCase("ali") == 0;
    }

    public static boolean isXiaomi(){
        String channel = AppPreferences.getInstance().getChannel();
        // Either of two channel names counts as a match.
        return channel.compareToIgnoreCase("mi") == 0 || channel.compareToIgnoreCase("recommend-mi") == 0;
    }

    /** Whether the app runs on a television (the platform's TV UI mode). */
    public static boolean isTv() {
        // Uses the context held by AppHolder, so callers need no Context of their own.
        UiModeManager uiModeManager = (UiModeManager) AppHolder.getInstance().getContext().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The feedback QR code is for a phone beside a TV screen: hidden on a TV, as About hides it. */
    public static boolean shouldHideFeedback() {
        return isTv();
    }

    public static boolean isRecommendDangbei(){
        String channel = AppPreferences.getInstance().getChannel();
        return channel.compareToIgnoreCase("recommend-dangbei") == 0;
    }

    public static class AppUpdateChecker implements DataListener.UpdateListener {
        /**
         * Cached by isInstalled and null when the package is missing; handleUpdate treats null as
         * a fresh install.
         */
        PackageInfo packageInfo;
        String packageName;
        /**
         * Fetches remote app data for packageName and reports back to this checker through
         * onUpdateResult.
         */
        StructDangbeiAppUpdate updateInfo = new StructDangbeiAppUpdate();
        /**
         * Weak references keep a stored checker from holding an activity or listener alive; get()
         * returns null once they are collected.
         */
        WeakReference<Context> contextRef;
        /**
         * 0 lets check accept any installed version, a positive value is the required version
         * code, and a negative value asks for the remote appcode.
         */
        int minVersion;
        boolean launchWhenDone;
        Class dialogClass;
        WeakReference<ProgressListener> progressListener;
        String downloadUrl;

        /**
         * Weak keys: an entry lasts only while its package string is strongly reachable elsewhere,
         * otherwise a later check builds a new checker.
         */
        static WeakHashMap<String, AppUpdateChecker> instances = new WeakHashMap<>();

        /**
         * check if app is installed and on a specified version
         */
        public static void check(final Context context, final String pkg, final int minVersion, final boolean launch, Class dialog, ProgressListener listener) {
            // A reused checker takes this call's context and settings.
            AppUpdateChecker checker = instances.get(pkg);
            if (checker == null) {
                checker = new AppUpdateChecker(context, pkg);
                instances.put(pkg, checker);
            }

            checker.contextRef = new WeakReference<>(context);
            checker.minVersion = minVersion;
            checker.launchWhenDone = launch;
            checker.dialogClass = dialog;
            checker.progressListener = new WeakReference<>(listener);

            // isInstalled runs first on every call, refreshing packageInfo before either branch
            // uses it.
            if (checker.isInstalled(context) && minVersion == 0) {
                if (launch) {
                    checker.launchApp(context);
                }
            } else {
                // When data is not ready, the result arrives later in onUpdateResult; when it
                // already is, the version check runs now.
                if (!checker.updateInfo.isDataReady()) {
                    checker.updateInfo.fetch();
                } else {
                    checker.handleUpdate();
                }
            }
        }

        /**
         * Sets this checker as the update data's listener, so fetch results come back to this
         * instance.
         */
        AppUpdateChecker(final Context context, final String pkg) {
            packageName = pkg;

            updateInfo.setPacks(pkg);
            updateInfo.setListener(this);

            contextRef = new WeakReference<>(context);
        }

        private void handleUpdate() {
            if (updateInfo.isDataReady()) {
                int remoteVersion = 0;
                // With minVersion 0 the target becomes Integer.MAX_VALUE, so any installed version
                // counts as outdated and the dialog shows.
                if (minVersion == 0) {
                    remoteVersion = Integer.MAX_VALUE;
                } else if (minVersion > 0) {
                    remoteVersion = minVersion;
                } else if (minVersion < 0) {
                    // Reads entry "1" of the fetched data. A missing or non-numeric appcode leaves
                    // the target at 0, so an installed app is treated as current.
                    Object oneAppInfo;
                    try {
                        oneAppInfo = updateInfo.getBean().get("1");
                        if (oneAppInfo instanceof Map) {
                            remoteVersion = Integer.parseInt((String) ((Map) oneAppInfo).get("appcode"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: minVersion 120 with installed versionCode 115 gives 115 < 120, so the
                // dialog opens with isNew false. With versionCode 120, the app is launched
                // instead, if launchWhenDone is set.
                if (packageInfo == null || packageInfo.versionCode < remoteVersion) {
                    showUpdateDialog(packageInfo == null);
                } else if (launchWhenDone) {
                    launchApp(contextRef.get());
                }
            }
        }

        private boolean isInstalled(Context context) {
            boolean installed = false;
            try {
                // Caches the PackageInfo for handleUpdate; null when the package is missing.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            return installed;
        }

        private void showUpdateDialog(final boolean newInstall) {
            if (dialogClass != null) {
                try {
                    final Bundle arguments = new Bundle();
                    arguments.putBoolean("isNew", newInstall);

                    // dialogClass must be a DialogFragment with a public no-argument constructor,
                    // and the stored context must be a FragmentActivity; otherwise the exception
                    // is printed and no dialog appears.
                    DialogFragment fragment = (DialogFragment) dialogClass.newInstance();
                    if (fragment instanceof CallbackRegistry) {
                        ((CallbackRegistry) fragment).setCallback(new DownloadDialogListener(this));
                    }
                    fragment.setArguments(arguments);

                    // The package in the tag keeps dialogs for different packages apart in the
                    // fragment manager.
                    fragment.show(((FragmentActivity) contextRef.get()).getSupportFragmentManager(), "downloadDialog_" + packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs when the dialog completes. downloadUrl is stored so onEventMainThread can match
         * progress events to this download.
         */
        final void startDownload(){
            if (updateInfo.isDataReady()) {
                try {
                    Object oneAppInfo = updateInfo.getBean().get("1");
                    if (oneAppInfo instanceof Map) {
                        downloadUrl = (String) ((Map) oneAppInfo).get("downurl");

                        final Object name = ((Map) oneAppInfo).get("baoming");
                        final Object version = ((Map) oneAppInfo).get("banben");
                        // Example: values "x" and "2" give "x_2.apk"; a missing value appears as
                        // "null".
                        final String apkName = name + "_" + version + ".apk";

                        startDownloadService(contextRef.get(), downloadUrl, apkName);
                        // From here on, progress events reach onEventMainThread; the registration
                        // is undone at 100.
                        de.greenrobot.event.EventBus.getDefault().register(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A null launch intent for a package without a launcher entry makes startActivity throw;
         * the exception is printed and nothing opens.
         */
        private void launchApp(Context context) {
            try {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpdateResult(final DataListener listener, final DataListener.DataEvent event, final String message) {
            // Only a successful fetch continues the flow; other events are ignored.
            if (event == DataListener.DataEvent.Success) {
                if (isInstalled(contextRef.get())) { // installed, check if need update
                    handleUpdate();
                } else { // not installed, need download
                    showUpdateDialog(true);
                }
            }
        }

        /**
         * EventBus delivers events to this method on the main thread because of its name.
         */
        public void onEventMainThread(final InnerDownloadService.ProgressEvent event) {
            if (event.url != null && event.url.equals(downloadUrl)) {
                if (progressListener != null && progressListener.get() != null) {
                    progressListener.get().onProgress(event.progress);
                }

                // Progress of 100 or more ends the subscription, so later events for the same URL
                // are not forwarded.
                if (event.progress >= 100) {
                    de.greenrobot.event.EventBus.getDefault().unregister(this);
                }
            }
        }

        private static void startDownloadService(Context context, final String fromUrl, final String toName) {
            final Intent intent = new Intent(context, InnerDownloadService.class);
            intent.putExtra("url", fromUrl);
            intent.putExtra("name", toName);
            context.startService(intent);
        }
    }

    public interface ProgressListener {
        /**
         * progress uses the scale of the service's ProgressEvent, where 100 or more marks the end.
         */
        void onProgress(float progress);
    }

}
