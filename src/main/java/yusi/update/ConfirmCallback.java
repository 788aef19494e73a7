package yusi.update;

import yusi.util.InstallDialog;

/**
 * Reports the answer given on the update notice: true for OK, false for Cancel.
 */
class ConfirmCallback extends InstallDialog.InstallCallback {
    final UpdateChecker manager;

    ConfirmCallback(UpdateChecker manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        b.a.a.c_2.a().e(new UpdateEvents.UpdateConfirmEvent(true));
    }

    @Override
    public void onEnd() {
        b.a.a.c_2.a().e(new UpdateEvents.UpdateConfirmEvent(false));
    }
}
