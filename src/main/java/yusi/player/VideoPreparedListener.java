/*
 * Runs when MediaPlayer finishes preparing. It marks the VideoView prepared, pausable and
 * seekable, and notifies the outer listener. It then records the video size, restores a saved
 * position and decides whether to start playback now.
 */
package yusi.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

class VideoPreparedListener implements  MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.currentState = VideoView.STATE_PREPARED;

        videoView.canPause = videoView.canSeekBack = videoView.canSeekForward = true;

        if (videoView.onPreparedListener != null) {
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }


        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        // seekWhenPrepared holds a position saved earlier, for example by VideoSurfaceCallback
        // when the surface was destroyed; 0 means start from the beginning.
        int seekToPosition = videoView.seekWhenPrepared;  // 记载播放历史
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);  //跳转到所指定的播放时刻
        }
        if (videoView.controller != null) {
            videoView.controller.markStartPlay();
        }
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) { // 真实宽高不为0
            Log.i("VideoView", "video size: " + videoView.videoWidth + "/" + videoView.videoHeight + ", surface size: " + videoView.surfaceWidth + "/" + videoView.surfaceHeight);
            SurfaceHolder surfaceHolder = videoView.getHolder();
            surfaceHolder.setFixedSize(videoView.videoWidth, videoView.videoHeight);
            // Playback starts here only when the surface already matches the video size. Otherwise
            // the fixed size just set leads to surfaceChanged, which starts playback once the
            // sizes match.
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                if (videoView.targetState == VideoView.STATE_PLAYING) { // 此时还要处于播放状态，那么直接开始播放
                    videoView.start();
                    if (videoView.controller != null) {
                        videoView.controller.show();
                    }
                } else if (!videoView.isPlaying() && (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) { // 如果记载播放历史设置正确
                    if (videoView.controller != null) {
                        videoView.controller.showWithTimeout(0);
                    }
                }
            }
        } else {
            // if the video dimensions is not known yet, we already have received start command of playing
            if (videoView.targetState == VideoView.STATE_PLAYING) {
                videoView.start();
            }
        }
    }
}
