/*
 * Runnable that marks a LoadingProgress as not shown, resets its show start time to -1 and fades
 * the view to transparent.
 */
package yusi.ui.widget;

import android.support.v4.view.ViewCompat;

class HideLoadingTask implements Runnable {

    final LoadingProgress progress;

    HideLoadingTask(LoadingProgress progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        progress.shown = false;
        progress.showStartTime = -1;

        ViewCompat.animate(progress).alpha(0f).start();
    }
}
