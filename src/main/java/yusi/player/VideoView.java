/*
 * Plays one video from a URI on this view's surface through a MediaPlayer, and exposes that player
 * to a VideoController as a MediaPlayerControl. Two state fields are kept apart: currentState is
 * what the player has reached, targetState is what the caller last asked for, so start, pause and
 * seekTo called too early are recorded instead of sent to the player. openVideo runs only once
 * both a URI and surfaceHolder are set, and it rebuilds the player each time. The player's
 * callbacks are objects built around this view, and release tears the player down.
 */
package yusi.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController.MediaPlayerControl;

import java.io.IOException;

/**
 * A SurfaceView that plays one video through MediaPlayer and is driven by a VideoController.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class VideoView extends SurfaceView implements MediaPlayerControl {
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    final String tag = "VideoView";
    int currentState = STATE_IDLE;
    /**
     * The state the caller asked for; start and pause set it even when the player cannot act yet.
     */
    int targetState = STATE_IDLE;
    Uri uri;
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    VideoController controller;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    int bufferPercentage;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * A seek asked for before the player could take it, in milliseconds; 0 means none is pending.
     */
    int seekWhenPrepared;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new video drops any seek left over from the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setMediaController(VideoController controller) {
        this.controller = controller;
        attachController();
    }

    private void attachController() {
        if (controller != null) {
            // The controller gets this view as its player only while a MediaPlayer exists, and
            // null otherwise.
            controller.setMediaPlayer(mediaPlayer != null ? this : null);
        }
    }

    /** Prepares the player once both a video and a surface are there. */
    void openVideo() {
        // Either piece may still be missing, for example when a path is set before the surface is
        // held; the call then does nothing.
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Passing false keeps targetState, so a start asked for before reopening still applies to
        // the new player.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
            // Cleared so the previous video's buffering figure is not reported for the new one.
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation finishes in the background, so the state is only PREPARING here and
            // isInPlaybackState stays false until the prepared listener moves it on.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            attachController();
            if (controller != null) {
                controller.startPlayback(uri.toString());
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(tag, "Unable to open " + uri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (mediaPlayer != null) {
                new VideoErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Stops playback and lets go of the player and the video. */
    public void release() {
        release(true);
        uri = null;
        if (controller != null) {
            controller.release();
        }
    }

    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset before release brings the player back to idle before its resources are freed.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * True from PREPARED on, meaning PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED, with a
     * player present.
     */
    boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Set whatever happens, so a start made while preparing is remembered in targetState.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // -1 stands for an unknown duration while the player cannot answer.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            // Kept until the player can seek; a later seek that reaches the player clears it.
            seekWhenPrepared = position;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
