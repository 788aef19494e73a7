/*
 * Relays the update notice's answer over the default EventBus: OK posts an UpdateConfirmEvent with
 * true, and cancel posts one with false.
 */
package yusi.update;

import yusi.util.InstallDialog;

class ConfirmCallback extends InstallDialog.InstallCallback {
    final UpdateChecker manager;

    ConfirmCallback(UpdateChecker manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        de.greenrobot.event.EventBus.getDefault().post(new UpdateEvents.UpdateConfirmEvent(true));
    }

    @Override
    public void onEnd() {
        de.greenrobot.event.EventBus.getDefault().post(new UpdateEvents.UpdateConfirmEvent(false));
    }
}
