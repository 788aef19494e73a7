/*
 * Turns a MediaPlayer error into the VideoView error state and hides the controller.
 */
package yusi.player;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    VideoErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int frameworkError, int implError) {
        Log.d(videoView.tag, "Error: " + frameworkError + "," + implError);
        videoView.currentState = VideoView.STATE_ERROR;
        videoView.targetState = VideoView.STATE_ERROR;
        if (videoView.controller != null) {
            videoView.controller.hide();
        }

        // The completion listener runs only when no error listener is set or the error listener
        // returns false, meaning it did not handle the error.
        if (videoView.onErrorListener == null || !videoView.onErrorListener.onError(videoView.mediaPlayer, frameworkError, implError)) {
            if (videoView.onCompletionListener != null) {
                videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
            }
        }
        // Returning true marks the error handled, so MediaPlayer does not also call its own
        // completion callback.
        return true;
    }
}
