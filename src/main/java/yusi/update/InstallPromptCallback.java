/*
 * Handles the install dialog. OK posts an InstallEvent carrying the bundle's file_name. Cancel,
 * when the bundle's force flag is true, asks the shared UpdateChecker to finish activities, which
 * it does only after a passive check.
 */
package yusi.update;

import android.os.Bundle;

import yusi.util.InstallDialog;

class InstallPromptCallback extends InstallDialog.InstallCallback {
    final UpdateChecker manager;
    final Bundle bundle;

    InstallPromptCallback(UpdateChecker manager, Bundle bundle) {
        this.manager = manager;
        this.bundle = bundle;
    }

    @Override
    public void onStart() {
        de.greenrobot.event.EventBus.getDefault().post(new UpdateEvents.InstallEvent(bundle.getString("file_name")));
    }

    @Override
    public void onEnd() {
        if (bundle.getBoolean("force")) {
            UpdateChecker.getInstance().finishActivities();
        }
    }
}
