/*
 * Handles the end of playback. Both the current and target state move to completed, so a later
 * surface change does not restart playback. It then hides the controller, notifies the outer
 * completion listener and finally stops the controller's playback.
 */
package yusi.player;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoView videoView;

    VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.currentState = VideoView.STATE_PLAYBACK_COMPLETED;
        videoView.targetState = VideoView.STATE_PLAYBACK_COMPLETED;
        if (videoView.controller != null) {
            videoView.controller.hide();
        }
        if (videoView.onCompletionListener != null) {
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
        if (videoView.controller != null) {
            videoView.controller.stopPlayback();
        }
    }
}
