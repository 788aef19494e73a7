/*
 * Locks the controller while MediaPlayer reports that buffering has started and unlocks it when
 * buffering ends. It then passes every info event on to the VideoView's info listener.
 */
package yusi.player;

import android.media.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final VideoView videoView;

    VideoInfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:  //开始缓冲
                if (videoView.controller != null) {
                    videoView.controller.lock();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:  //结束缓冲
                if (videoView.controller != null) {
                    videoView.controller.unlock();
                }
                break;
        }
        if (videoView.onInfoListener != null) {
            videoView.onInfoListener.onInfo(mp, what, extra);
        }
        // Always reports the event as handled, whatever the outer listener returns.
        return true;
    }
}
