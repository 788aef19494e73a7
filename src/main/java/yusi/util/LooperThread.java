package yusi.util;

import android.os.Looper;

/**
 * Thread that prepares a Looper and runs its message loop.
 */
class LooperThread extends Thread {
    final AppHolder mAppHolder;

    LooperThread(AppHolder appHolder) {
        super();
        mAppHolder = appHolder;
    }

    /**
     * Blocks in Looper.loop() until the looper quits; a Handler has to be built on this thread's
     * Looper to post work.
     */
    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
