/*
 * Forwards MediaPlayer buffering progress to the VideoView: the percentage is stored in
 * bufferPercentage and passed to the controller's onCustomAction when a controller is set.
 */
package yusi.player;

import android.media.MediaPlayer;
import android.util.Log;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoView videoView;

    VideoBufferingListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.v(videoView.tag, "buffering update " + percent);
        videoView.bufferPercentage = percent;
        if (videoView.controller != null) {
            videoView.controller.onCustomAction(percent);
        }

    }
}
