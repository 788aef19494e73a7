/*
 * Ties the MediaPlayer's life to the SurfaceView's surface. Creating the surface stores the holder
 * and opens the video. Destroying it saves the position into seekWhenPrepared and releases the
 * player. A size change starts playback when playback was requested and the surface matches the
 * video size.
 */
package yusi.player;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final VideoView videoView;

    VideoSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        boolean isValidState = (videoView.targetState == VideoView.STATE_PLAYING);
        // Starting only on an exact size match pairs with VideoPreparedListener, which sets the
        // fixed size and leaves the start to this callback.
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }  //当我们的SurfaceView的大小发生改变

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        videoView.openVideo();  //对mediaPlayer进行初始化
    }  

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;
        if (videoView.controller != null) {
            videoView.controller.hide();
        }
        if (videoView.isInPlaybackState()) {
            videoView.seekWhenPrepared = videoView.mediaPlayer.getCurrentPosition(); //记录当前播放的位置
        }
        videoView.release(false);  //释放mediaPlayer占据的资源
    }
}
