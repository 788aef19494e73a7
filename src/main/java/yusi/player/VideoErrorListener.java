package yusi.player;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    VideoErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d(videoView.tag, "Error: " + framework_err + "," + impl_err);
        videoView.currentState = -1;
        videoView.targetState = -1;
        if (videoView.controller != null) {
            videoView.controller.hide();
        }

        if (videoView.onErrorListener == null || !videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
            if (videoView.onCompletionListener != null) {
                videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
            }
        }
        return true;
    }
}
