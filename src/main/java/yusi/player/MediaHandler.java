/*
 * Runs on the UI thread's message loop and turns the three controller message codes into
 * controller calls. It handles hiding, a progress tick that reschedules itself while the controls
 * are visible and the player is playing, and the speed samples posted by the speed timer.
 */
package yusi.player;

import android.os.Handler;
import android.os.Message;

class MediaHandler extends Handler {
	final VideoController controller;

	MediaHandler(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case VideoController.MSG_HIDE:
			controller.hide();
			break;
		case VideoController.MSG_PROGRESS:
			int pos = controller.syncProgress();
			if (!controller.seeking && controller.isShowing
					&& controller.player != null && controller.player.isPlaying()) {
				msg = obtainMessage(VideoController.MSG_PROGRESS);
				// Aligns the next tick to the next whole second of playback: at position 12340 ms
				// it waits 1000 - 340 = 660 ms.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			break;
		case VideoController.MSG_STATS:
			int tick = msg.arg1;
			int speed = msg.arg2;
			controller.onSpeedUpdate(tick, speed);
			
			if (controller.player != null && controller.player.isPlaying()) {
				// sync after 30 stats ticks
				if (controller.refreshCounter >= VideoController.REFRESH_LIMIT) {
					controller.refreshCounter = 0;
					controller.onPositionSync(VideoController.REFRESH_LIMIT);
				} else if (!controller.locked) {
					// A locked controller freezes the counter, so no position sync fires until it
					// is unlocked.
					controller.refreshCounter++;
				}
			}
			break;
		}
	}
}
