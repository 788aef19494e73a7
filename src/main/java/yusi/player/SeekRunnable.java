/*
 * Commits a D-pad seek 400 ms after its last step: it seeks once to seekBase plus seekOffset, then
 * resets both fields to their idle values.
 */
package yusi.player;

class SeekRunnable implements Runnable {
	final VideoController videoController;

	SeekRunnable(VideoController videoController) {
		this.videoController = videoController;
	}

	@Override
	public void run() {
		if (videoController.seekBase != -1 && videoController.seekOffset != 0) {
			videoController.seekTo(videoController.seekBase + videoController.seekOffset);
			videoController.onSeekEnd();
		}

		videoController.seekBase = -1;
		videoController.seekOffset = 0;
	}
}
