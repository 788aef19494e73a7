/*
 * Runnable that clears a LoadingProgress's pending flag and, unless the view was hidden meanwhile,
 * records the show time and fades it in.
 */
package yusi.ui.widget;

import android.support.v4.view.ViewCompat;

class ShowLoadingTask implements Runnable {

    final LoadingProgress progress;

    ShowLoadingTask(LoadingProgress progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        // Cleared first so the pending state ends even when the show is skipped.
        progress.pending = false;
        // only show if not hidden in the meantime
        if (!progress.hidden) {
            progress.showStartTime = System.currentTimeMillis();

            ViewCompat.animate(progress).alpha(1f).start();
        }
    }
}
