/*
 * A video player controller view that maps the base controller's callbacks onto its own inflated
 * layout. It drives the progress bar and time text, slides the top and bottom bars in and out, and
 * places a seek-time label above the bar. It also shows download speed, a loading animation and
 * the play/pause icon. Its decisions read base-class state (player, state, url, videoTitle) rather
 * than keeping their own. Stop, play start and errors with no player are posted to the default
 * EventBus as PlayNextEvent, SaveHistoryEvent and ErrorEvent. Most callbacks use the view fields
 * without null checks, so they rely on onViewInflated having run first.
 */
package yusi.player;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Formatter;

import yusi.R;
import yusi.util.ImageLoaderUtil;

public class MediaController extends SimpleMediaController {
    ImageView imageView;
    TextView timeView;
    View controlTop;

    View controlBottom;
    TextView titleView;
    TextView seekToView;
    ProgressWheel speedView;
    View controlPreWait;
    TextView nextTitleView;
    ImageView backwardView;
    ImageView forwardView;
    ImageView loadingView;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaController(Context context) {
        super(context);
    }

    @Override
    protected void onViewInflated(View view) {
        imageView = (ImageView) view.findViewById(R.id.image);
        playButton = (ImageView) view.findViewById(R.id.state);
        progressBar = (ProgressBar) view.findViewById(R.id.seekbar);
        timeView = (TextView) view.findViewById(R.id.time);
        controlTop = view.findViewById(R.id.control_top);
        controlBottom = view.findViewById(R.id.control_bottom);
        titleView = (TextView) view.findViewById(R.id.video_title);
        seekToView = (TextView) view.findViewById(R.id.seekto);
        speedView = (ProgressWheel) view.findViewById(R.id.speed);
        backwardView = (ImageView) view.findViewById(R.id.backward);
        forwardView = (ImageView) view.findViewById(R.id.forward);
        // The wheel starts spinning here, once, at inflation; lock and unlock only change whether
        // it is visible.
        speedView.startSpinning();
        controlPreWait = view.findViewById(R.id.control_pre_wait);
        nextTitleView = (TextView) view.findViewById(R.id.player_next_title);
        loadingView = (ImageView) view.findViewById(R.id.loading);
    }

    @Override
    protected void bindViews() {

        super.bindViews();
        if (progressBar != null) {
            // The bar works in per-mille, and onProgressUpdate scales position against this max.
            progressBar.setMax(1000);
            if (progressBar instanceof SeekBar) {
                ((SeekBar) progressBar).setOnSeekBarChangeListener(new VideoController.SeekListener());
            }
        }
    }


    /**
     * Marker event with no payload, posted from stopPlayback after the base stop.
     */
    public static class PlayNextEvent {

    }

    public static class SaveHistoryEvent {

    }

    /**
     * The only sender in this class posts code -1 with a null message.
     */
    public static class ErrorEvent {
        public int code;
        public String message;

        public ErrorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Override
    protected void resetPlayback() {
        super.resetPlayback();
        // Hiding and then showing runs the bars through a full hide/show cycle after the base
        // reset.
        hide();
        show();
    }

    @Override
    protected void onBackgroundImageChanged(String url) {
        if (imageView != null) {
            // The poster is loaded only while no player exists, and the next step hides it once a
            // player is present. Loader exceptions are caught and printed, so a bad URL leaves the
            // view as it was.
            if (url != null && null == player) {
                try {
                    ImageLoaderUtil.createBuilder(getContext())
                            .setUri(url)
                            .displayInto(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageView.setVisibility(player != null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int resolveLayoutId(boolean fullScreen) {
        // fullScreen is ignored, so both modes use the same layout.
        return R.layout.player_controller;
    }


    @Override
    protected void onProgressUpdate(int total, int position, int max) {
        // The total > 0 check avoids dividing by zero. The long cast keeps position * 1000 from
        // overflowing int for positions past about 35 minutes. For example, position 150000 of
        // total 600000 gives 150000 * 1000 / 600000 = 250, a quarter of the bar.
        if (total > 0) {
            progressBar.setProgress((int) ((long) position * progressBar.getMax() / total));
        } else {
            progressBar.setProgress(0);
        }
        // Minutes are not wrapped into hours: 125000 ms shows 02:05, and 3700000 ms shows 61:40.
        timeView.setText(new Formatter().format("%02d:%02d / %02d:%02d",
                position / 60000,
                position / 1000 % 60,
                total / 60000,
                total / 1000 % 60).toString());
    }

    @Override
    protected void onShow() {
        super.onShow();
        ViewCompat.animate(controlTop).translationY(0).start();
        ViewCompat.animate(controlBottom).translationY(0).start();

    }

    @Override
    protected void onHide() {
        super.onHide();
        // Each bar moves off its own edge by its measured height, the top one up and the bottom
        // one down; onShow animates both back to 0.
        ViewCompat.animate(controlTop).translationY(-controlTop.getMeasuredHeight()).start();
        ViewCompat.animate(controlBottom).translationY(controlBottom.getMeasuredHeight()).start();
    }

    @Override
    protected void onHideImmediately() {
        super.onHideImmediately();
        // Same offsets as onHide, but applied at once with no animation.
        ViewCompat.setTranslationY(controlTop, -controlTop.getMeasuredHeight());
        ViewCompat.setTranslationY(controlBottom, controlBottom.getMeasuredHeight());
    }

    @Override
    protected void stopPlayback() {
        super.stopPlayback();
        // Re-runs the poster logic with the current url, so the image can reappear if the base
        // stop left no player.
        onBackgroundImageChanged(url);
        de.greenrobot.event.EventBus.getDefault().post(new PlayNextEvent());
    }

    @Override
    protected void onPlaybackReady() {
        super.onPlaybackReady();
    }

    @Override
    protected void markStartPlay() {
        super.markStartPlay();
        // Posted after the base markStartPlay.
        de.greenrobot.event.EventBus.getDefault().post(new SaveHistoryEvent());
    }

    @Override
    protected void onPlaybackError() {
        // Without a player the error is only reported as an event
        if (player == null) {
            de.greenrobot.event.EventBus.getDefault().post(new ErrorEvent(-1, null));
        } else {
            super.onPlaybackError();
        }
    }

    @Override
    protected void refresh() {
        // Waiting means the URL is being requested or playback is being prepared. Only then is the
        // pre-wait panel shown and the loading animation run.
        boolean wait = state == VideoController.State.RequestUrl || state == VideoController.State.PreparePlay;
        controlPreWait.setVisibility(wait ? View.VISIBLE : View.GONE);
        final Drawable drawable = loadingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (wait) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
        // The pause icon also shows while waiting, so a start that is still pending looks already
        // in progress.
        if ((player != null && player.isPlaying()) || state == VideoController.State.RequestUrl || state == VideoController.State.PreparePlay) {
            playButton.setImageResource(R.drawable.player_pause);
        } else {
            playButton.setImageResource(R.drawable.player_play);
        }
    }

    /**
     * The selected state highlights the matching button while the key is held or a seek is under
     * way.
     */
    @Override
    protected void onCenterKeyDown() {
        playButton.setSelected(true);
    }

    @Override
    protected void onCenterKeyUp() {
        playButton.setSelected(false);
    }

    @Override
    protected void onSeekLeftStart() {
        backwardView.setSelected(true);
    }

    @Override
    protected void onSeekLeftEnd() {
        backwardView.setSelected(false);
    }

    @Override
    protected void onSeekRightStart() {
        forwardView.setSelected(true);
    }

    @Override
    protected void onSeekRightEnd() {
        forwardView.setSelected(false);
    }

    @Override
    protected void onSeekProgress(int total, int position) {
        super.onSeekProgress(total, position);
        updateSeekText(total, position);
    }


    @Override
    protected void onSeekStart(int total, int position) {
        updateSeekText(total, position);
    }

    private void updateSeekText(int total, int position) {
        seekToView.setVisibility(View.VISIBLE);
        if (total > 0) {
            seekToView.setText(new Formatter().format("%02d:%02d",
                    position / 1000 / 60,
                    (position / 1000) % 60).toString());
            // The label is centred over the thumb: bar left + position's share of bar width - half
            // the label width. For example, left 40, width 800, position 300000 of 600000 gives 40
            // + 400 - 30 = 410 for a 60-pixel label. When total is 0, the label is shown but keeps
            // its last text and position.
            ViewCompat.setTranslationX(seekToView, progressBar.getLeft() + (long) position * progressBar.getMeasuredWidth() / total - seekToView.getMeasuredWidth() / 2);
        }
    }

    @Override
    protected void onSeekEnd() {
        super.onSeekEnd();
        // INVISIBLE rather than GONE keeps the label in layout, so its measured width is still
        // there for the next positioning.
        seekToView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSpeedUpdate(int downloadSpeed, int total) {
        super.onSpeedUpdate(downloadSpeed, total);
        // The "#,###" pattern groups thousands, so 12345 shows as 12,345KB/s; the separator
        // follows the default locale.
        DecimalFormat df = new DecimalFormat("#,###");
        speedView.setText(df.format(downloadSpeed) + "KB/s");
    }

    @Override
    protected void lock() {
        super.lock();
        speedView.setVisibility(View.VISIBLE);
        // The display restarts at zero each time lock shows it; unlock hides it again.
        speedView.setText("0KB/s");
    }

    @Override
    protected void onTitleChanged() {
        super.onTitleChanged();
        if (videoTitle != null) {
            if (null != nextTitleView) {
                // The prefix depends on state: the next-video string while the URL is requested,
                // the playing string otherwise, followed by the title. A null title leaves both
                // views unchanged.
                nextTitleView.setText(getContext().getString(state == VideoController.State.RequestUrl ? R.string.player_next_video : R.string.player_playing) + videoTitle);
            }
            if (null != titleView) {
                titleView.setText(videoTitle);
            }
        }
    }

    @Override
    protected void unlock() {
        super.unlock();
        speedView.setVisibility(View.GONE);
    }
}
