/*
 * Bridges a dialog's completion callback to its AppUpdateChecker: onComplete starts that checker's
 * download.
 */
package yusi.util;

import yusi.ui.impl.CallbackRegistry;

class DownloadDialogListener implements CallbackRegistry.Callback {
    /**
     * A strong reference, so the checker stays reachable while the dialog holds this callback.
     */
    final DeviceUtil.AppUpdateChecker checker;

    DownloadDialogListener(DeviceUtil.AppUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onComplete() {
        checker.startDownload();
    }
}
