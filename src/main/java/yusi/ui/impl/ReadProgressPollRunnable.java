/*
 * Posts message 100 to the activity's scrollHandler about every 50 ms for as long as autoScrolling
 * stays true. The flag is checked before each sleep, so the loop ends at most one more message
 * after it is cleared. An interrupt is printed and does not end the loop.
 */
package yusi.ui.impl;

import android.os.Message;

class ReadProgressPollRunnable implements Runnable {

    final ReadActivity activity;

    ReadProgressPollRunnable(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        while (activity.autoScrolling) {
            try {
                Thread.sleep(50);
                Message msg = new Message();
                msg.what = 100;
                activity.scrollHandler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
