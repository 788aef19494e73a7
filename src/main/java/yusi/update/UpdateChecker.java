/*
 * Drives the update check on the app side. start launches UpdateService with a passive flag and,
 * for an active check from a FragmentActivity, shows a progress dialog. The package-private steps
 * dismissProgress, showUpdateNotice and showInstallDialog act on the activity held in
 * BaseActivity.currentActivity. The passive flag is static and is read later by finishActivities.
 */
package yusi.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import yusi.R;
import yusi.ui.base.BaseActivity;

public class UpdateChecker {
    /**
     * Weak, so get may return null at any time once the dialog is no longer held elsewhere.
     */
    private WeakReference<ProgressDialog> progressDialog;
    private static UpdateChecker instance;
    private static boolean passive;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public static void start(Context context, boolean passiveCheck) {
        // An active check always starts the service. A passive one starts it only when no current
        // activity is held.
        if (!passiveCheck || BaseActivity.currentActivity == null || BaseActivity.currentActivity.get() == null) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("passive", passiveCheck);
            context.startService(intent);
            passive = passiveCheck;
            if (context instanceof FragmentActivity && !passiveCheck) {
                UpdateChecker.getInstance().showProgress(context);
            }
        }
    }

    private void showProgress(Context context) {
        if (context instanceof Activity) {
            // Reuses the earlier dialog while it is still reachable, so repeated active checks
            // show one dialog instead of stacking new ones.
            ProgressDialog dialog = progressDialog == null ? null : progressDialog.get();
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                progressDialog = new WeakReference<ProgressDialog>(dialog);
                dialog.setMessage(context.getString(R.string.update_checking));
            }
            dialog.show();
        }
    }

    public static boolean isNewVersion(Context context, int latestVersionCode) {
        boolean isNew = false;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Strictly greater: with installed versionCode 11, a latest of 12 gives true and 11
            // gives false. A lookup failure also gives false.
            if (latestVersionCode > pi.versionCode) {
                isNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNew;
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.get() != null) {
            progressDialog.get().dismiss();
            // Cleared only when the dialog was still alive. A collected reference stays set until
            // showProgress replaces it.
            progressDialog = null;
        }
    }

    boolean showUpdateNotice(Bundle bundle) {
        // Returns false and shows nothing when no current activity is held.
        if (BaseActivity.currentActivity != null && BaseActivity.currentActivity.get() != null) {
            DialogUpdate dialog = new DialogUpdate();
            dialog.setArguments(bundle);
            dialog.onEvent(new ConfirmCallback(this));
            dialog.show(BaseActivity.currentActivity.get().getSupportFragmentManager(), "update_notice");
            return true;
        }
        return false;
    }


    boolean showInstallDialog(Bundle bundle) {
        if (BaseActivity.currentActivity != null && BaseActivity.currentActivity.get() != null) {
            DialogUpdate dialog = new DialogUpdate();
            dialog.setArguments(bundle);
            dialog.onEvent(new InstallPromptCallback(this, bundle));
            dialog.show(BaseActivity.currentActivity.get().getSupportFragmentManager(), "update_install");
            return true;
        }
        return false;
    }

    // Closes the current activity (and its task affinity where supported) during a passive check.
    boolean finishActivities() {
        if (BaseActivity.currentActivity != null && BaseActivity.currentActivity.get() != null && passive) {
            BaseActivity.currentActivity.get().finish();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                BaseActivity.currentActivity.get().finishAffinity();
            }
            // True means the activity was finished. False means no activity was held or the last
            // start was active.
            return true;
        }
        return false;
    }
}
