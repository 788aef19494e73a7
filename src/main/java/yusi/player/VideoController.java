/*
 * A FrameLayout overlay that drives a MediaPlayerControl: it inflates a layout chosen by
 * subclasses, shows and auto-hides itself, and turns keys, trackball, touch gestures and seek-bar
 * drags into play, pause, seek, volume and brightness changes. Its package fields are shared with
 * MediaHandler, which runs hides, progress ticks and speed samples, and with SeekRunnable, which
 * commits accumulated D-pad seeks. Most visible effects go through empty protected hooks, so
 * subclasses decide what is drawn. A timer started by startPlayback samples received traffic every
 * second and posts it to the handler.
 */
package yusi.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

public class VideoController extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Number of stats ticks, taken while playing and unlocked, between onPositionSync calls; at
	 * one tick per UPDATE_INTERVAL of 1000 ms, that is roughly every 30 s.
	 */
	static final int REFRESH_LIMIT = 30;

	static final int MSG_HIDE = 1;
	static final int MSG_PROGRESS = 2;
	static final int MSG_STATS = 3;

	private static final String TAG = VideoController.class.getName();

	private int layoutId;
	/**
	 * Set by requestUrl, startPlayback and markStartPlay, and set back to Init by stopPlayback and
	 * release; nothing here reads it, so only subclasses can act on it.
	 */
	protected State state = State.Init;
	/**
	 * A seekBase of -1 means no D-pad seek is pending; seekOffset accumulates milliseconds
	 * relative to the base. SeekRunnable, onHide and onHideImmediately all reset the pair.
	 */
	int seekBase = -1;
	int seekOffset = 0;

	protected MediaPlayerControl player;

	/**
	 * Counts stats ticks toward REFRESH_LIMIT; MediaHandler resets it to 0 when the limit is
	 * reached, and so does resetPlayback.
	 */
	int refreshCounter;

	private View anchorView;

	// while locked, the stats counter doesn't advance
	boolean locked;

	/**
	 * True between onShow and the next hide; MediaHandler keeps rescheduling progress ticks only
	 * while it is set.
	 */
	boolean isShowing;

	enum State {
		Init, RequestUrl, PreparePlay, StartPlay
	}

	private boolean speedEnabled = true;

	private boolean autoHideEnabled = true;

	/**
	 * Takes effect only on the next startPlayback; it does not stop a monitor that is already
	 * running.
	 */
	public void disableSpeed() {
		speedEnabled = false;
	}

	/**
	 * Without auto-hide, showWithTimeout schedules no MSG_HIDE, and a trackball event always shows
	 * the controls instead of toggling them.
	 */
	public void disableAutoHide() {
		autoHideEnabled = false;
	}

	/**
	 * Making the controller focusable lets dispatchKeyEvent see D-pad and media keys, while
	 * FOCUS_AFTER_DESCENDANTS still lets child views take focus first.
	 */
	private void initFocus() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public VideoController(Context context) {
		super(context);
		// init runs inside the constructor, so overridden hooks such as resolveLayoutId,
		// onViewInflated and bindViews execute before a subclass's own field initializers have
		// run.
		init();
		initFocus();
	}

	/**
	 * Auto-hide delay in milliseconds; it is static and not final, so changing it affects every
	 * instance.
	 */
	static int DEFAULT_TIMEOUT = 5000;

	public VideoController(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
		initFocus();
	}

	protected void init() {
		setLayout(false);
		// A subclass may override this; if touchHandler is left null, onTouchEvent falls back to
		// FrameLayout's handling.
		createTouchHandler();
	}

	protected void createTouchHandler() {
		touchHandler = new TouchHandler();
	}

	boolean landscape;

	/**
	 * Reinflates only when no layout id has been set yet or when the orientation flips, so calling
	 * setLayout(true) twice inflates once. If resolveLayoutId returns 0, the id stays 0 and every
	 * call inflates again.
	 */
	public void setLayout(boolean isLandscape) {
		int current = getCurrentLayoutId();
		if (current == 0 || landscape != isLandscape) {
			landscape = isLandscape;
			setLayoutId(resolveLayoutId(isLandscape));
			inflateLayout();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the sampling timer and drops every pending hide, progress, stats and seek message,
		// so a D-pad seek that has not been committed yet is discarded.
		if (speedMonitor != null) {
			speedMonitor.stopTimer();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	/**
	 * A null player is accepted here; syncProgress, togglePlayPause and the key handlers check for
	 * null, but the seek, rewind and fast-forward methods require a player.
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		refresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchHandler != null) {
			return touchHandler.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	private void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	/**
	 * Get the id of layout from layout param evaluation. Implement this for
	 * changing specified layout from parameter of context.
	 * 
	 * @return the id of resource file, or 0 for unspecified.
	 */
	protected int resolveLayoutId(boolean isLandscape) {
		return 0;
	}

	protected int getCurrentLayoutId() {
		return layoutId;
	}

	/**
	 * View.inflate with this controller as root attaches the children and returns the controller
	 * itself, so anchorView is this view. After inflation come the subclass lookup, listener
	 * binding and a refresh, and then a one-shot layout callback is registered.
	 */
	protected View inflateLayout() {
		removeAllViews();
		anchorView = inflate(getContext(), getCurrentLayoutId(), this);
		onViewInflated(anchorView);
		bindViews();
		refresh();
		anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		return anchorView;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener on its first call makes onLayoutReady run once per inflation.
		if (anchorView != null)
			anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		onLayoutReady();
	}

	protected void onLayoutReady() {
		onTitleChanged();
	}

	protected void onViewInflated(View view) {
	}

	protected void bindViews() {
		// Reapplies the stored background image after each inflation; an override that skips super
		// loses this.
		onBackgroundImageChanged(url);
	}

	protected String videoTitle;

	public void setVideoTitle(String title) {
		videoTitle = title;
		onTitleChanged();
	}

	String url;

	public void setBackgroundImage(String url) {
		this.url = url;
		onBackgroundImageChanged(this.url);
	}

	protected void onBackgroundImageChanged(String imageUrl) {
	}

	public void show() {
		showWithTimeout(DEFAULT_TIMEOUT);
	}

	protected void updateButtonStates() {

	}

	/**
	 * Only the first show syncs progress, updates the buttons and calls onShow. Every call
	 * refreshes the view, starts a progress tick and, if auto-hide is enabled and the timeout is
	 * nonzero, replaces any pending hide so the countdown restarts. A timeout of 0 leaves an
	 * earlier pending hide in place.
	 */
	public void showWithTimeout(int timeout) {
		Log.v(TAG, "do show");
		if (!isShowing) {
			syncProgress();
			updateButtonStates();
			onShow();
			isShowing = true;
		}
		refresh();
		// Ticks immediately; MediaHandler reschedules the tick only while the controls are
		// showing, the player is playing and no drag is in progress.
		handler.sendEmptyMessage(MSG_PROGRESS);
		if (autoHideEnabled) {
			Message msg = handler.obtainMessage(MSG_HIDE);
			if (timeout != 0) {
				handler.removeMessages(MSG_HIDE);
				handler.sendMessageDelayed(msg, timeout);
			}
		}
	}

	public void showDefault() {
		// for key event, use default timeout
		showWithTimeout(DEFAULT_TIMEOUT);
	}

	public boolean isShowingControls() {
		return isShowing;
	}

	/**
	 * Removes the progress ticks before calling onHide; an IllegalArgumentException thrown from
	 * onHide is logged, and isShowing is cleared either way.
	 */
	public void hide() {
		Log.v(TAG, "do hide");
		if (isShowing) {
			try {
				handler.removeMessages(MSG_PROGRESS);
				onHide();
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			isShowing = false;
		}
	}

	/**
	 * MSG_PROGRESS is not removed here; the next pending tick sees isShowing false and stops
	 * rescheduling itself.
	 */
	public void hideImmediately() {
		Log.v(TAG, "do hide immediately");
		if (isShowing) {
			onHideImmediately();
			isShowing = false;
		}
	}

	public void requestUrl() {
		state = State.RequestUrl;
		refresh();
		onTitleChanged();
	}

	protected void onShow() {

	}

	/**
	 * Clearing the pair makes a pending SeekRunnable a no-op, because it checks seekBase for -1.
	 * Overrides should call super to keep that behaviour.
	 */
	protected void onHide() {
		seekBase = -1;
		seekOffset = 0;
	}

	protected void onHideImmediately() {
		seekBase = -1;
		seekOffset = 0;
	}

	protected void onPlaybackReady() {
		refresh();
	}

	protected void onPlaybackError() {
		refresh();
	}

	/**
	 * Replaces any running monitor with a fresh one, so only one timer samples at a time and the
	 * average speed restarts from zero.
	 */
	protected void startPlayback(String currentUrl) {
		state = State.PreparePlay;
		refresh();
		onTitleChanged();
		onBackgroundImageChanged(this.url);

		if (speedEnabled) {
			if (speedMonitor != null)
				speedMonitor.stopTimer();

			speedMonitor = new SpeedMonitor();
			speedMonitor.startTimer();
		}
	}

	protected void onTitleChanged() {

	}

	/**
	 * Unlocks and zeroes the counter, so the next automatic sync comes only after a full
	 * REFRESH_LIMIT ticks of playback.
	 */
	protected void resetPlayback() {
		locked = false;
		refreshCounter = 0;
		onPositionSync(0);
		refresh();
	}

	protected void stopPlayback() {
		state = State.Init;
		refresh();
		syncProgress();
		// Unlike resetPlayback, which passes 0, stopping reports REFRESH_LIMIT.
		onPositionSync(REFRESH_LIMIT);

		if (speedMonitor != null)
			speedMonitor.stopTimer();
	}

	/**
	 * setMediaPlayer(null) already refreshes; the syncProgress that follows then reports 0, 0, 0
	 * because the player is gone.
	 */
	protected void release() {
		state = State.Init;
		if (speedMonitor != null)
			speedMonitor.stopTimer();

		setMediaPlayer(null);
		
		refresh();
		syncProgress();
		
		setBackgroundImage(url);
	}

	protected void onSeekLeftStart() {

	}

	protected void onSeekRightStart() {

	}

	/**
	 * Starting from a position of 100000 ms, the first press (repeat 0) gives an offset of -15000
	 * and a target of 85000. Held keys raise the repeat count, so at repeat 2 a single step moves
	 * 45000 ms. The clamp keeps base plus offset between 0 and the duration, as long as the base
	 * still equals the current position. Each step reposts the runnable, so the seek is committed
	 * 400 ms after the last step.
	 */
	protected void seekBackward(int repeat) {
		if (seekBase == -1) {
			seekOffset = 0;
			seekBase = player.getCurrentPosition();
		}
		seekOffset -= 15000 * (repeat + 1);
		seekOffset = Math.max(-player.getCurrentPosition(), Math.min(
				player.getDuration() - player.getCurrentPosition(), seekOffset));
		handler.removeCallbacks(seekRunnable);
		handler.postDelayed(seekRunnable, 400);
		onSeekProgress(player.getDuration(), seekBase + seekOffset);
	}

	/**
	 * Mirror of seekBackward: the offset grows by 15000 * (repeat + 1) ms per step and is clamped
	 * so the target does not pass the duration.
	 */
	protected void seekForward(int repeat) {
		if (seekBase == -1) {
			seekOffset = 0;
			seekBase = player.getCurrentPosition();
		}
		seekOffset += 15000 * (repeat + 1);
		seekOffset = Math.max(-player.getCurrentPosition(), Math.min(
				player.getDuration() - player.getCurrentPosition(), seekOffset));
		handler.removeCallbacks(seekRunnable);
		handler.postDelayed(seekRunnable, 400);
		onSeekProgress(player.getDuration(), seekBase + seekOffset);
	}

	protected void onUpKey() {

	}

	protected void onDownKey() {

	}

	protected void onProgressUpdate(int duration, int pos, int percent) {

	}

	protected void onSeekStart(int duration, int pos) {

	}

	protected void onSeekEnd() {

	}

	protected void onSeekProgress(int duration, int pos) {

	}

	protected void onSpeedUpdate(int tick, int speedPerSecond) {

	}

	protected void onPositionChanged(int pos) {

	}

	/**
	 * Notify a position sync; called every REFRESH_LIMIT speed updates while
	 * playing, and on reset and stop.
	 */
	protected void onPositionSync(int duration) {

	}

	/**
	 * Returns the playback position in milliseconds. With no player, or during a seek-bar drag, it
	 * reports 0, 0, 0 and returns 0, so progress readings do not overwrite the drag.
	 */
	protected int syncProgress() {
		if (player == null || seeking) {
			onProgressUpdate(0, 0, 0);
			return 0;
		}

		int position = player.getCurrentPosition();
		onProgressUpdate(player.getDuration(), position,
				player.getBufferPercentage());

		return position;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		Log.v(TAG, "trackball, isShowing = " + isShowingControls());
		// Returns false whether it shows or hides, so the event is not marked as consumed.
		if (isShowingControls() && autoHideEnabled) {
			hide();
		} else
			showWithTimeout(DEFAULT_TIMEOUT);
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// uniqueDown and up are true only for the first event of a press, so repeats of a held key
		// are ignored by every branch except left and right.
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		final boolean up = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_UP;

		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE
				|| keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			if (uniqueDown) {
				onCenterKeyDown();
				// towards true action in up
			} else if (up) {
				// Play/pause fires on the key release, not the press.
				togglePlayPause();
				refresh();
				onCenterKeyUp();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && player != null && !player.isPlaying()) {
				player.start();
				showDefault();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (uniqueDown && player != null && player.isPlaying()) {
				player.pause();
				showDefault();
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// don't show the controller for volume adjustment
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// A left press while the controls are hidden only shows them; seeking starts with the
			// next press or key repeat, once isShowing is true.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (isShowingControls()) {
					onSeekLeftStart();
					seekBackward(event.getRepeatCount());
				}
				showWithTimeout(DEFAULT_TIMEOUT);
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				if (isShowingControls()) {
					onSeekLeftEnd();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (isShowingControls()) {
					onSeekRightStart();
					seekForward(event.getRepeatCount());
				}
				showWithTimeout(DEFAULT_TIMEOUT);
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				if (isShowingControls()) {
					onSeekRightEnd();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (uniqueDown) {
				onUpKey();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (uniqueDown) {
				onDownKey();
			}
		} else {
			// Unlisted keys go to the default dispatch; every handled key returns true, so it is
			// consumed even if no action ran.
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/**
	 * Refresh view. Override this to decide view visibility.
	 */
	protected void refresh() {
		// The base implementation does nothing beyond this check; because anchorView is set only
		// by inflateLayout, overrides can rely on it to detect a view that has not been inflated
		// yet.
		if (anchorView == null) {
			return;
		}
	}

	protected void lock() {
		// While locked, MediaHandler stops advancing refreshCounter, which holds back automatic
		// position syncs.
		locked = true;
	}

	protected void unlock() {
		locked = false;
	}

	protected boolean isLocked() {
		return locked;
	}

	protected void onCenterKeyDown() {

	}

	protected void onCenterKeyUp() {

	}

	protected void onSeekLeftEnd() {

	}

	protected void onSeekRightEnd() {

	}

	protected void onCustomAction(int resourceId) {

	}

	protected void markStartPlay() {
		state = State.StartPlay;
		refresh();
	}

	/**
	 * Pausing shows the controls with the default timeout, while starting playback hides them.
	 */
	protected void togglePlayPause() {
		if (player != null) {
			if (player.isPlaying()) {
				player.pause();
				showWithTimeout(DEFAULT_TIMEOUT);
			} else {
				player.start();

				hide();
			}
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(VideoController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		// AccessibilityNodeInfo.setClassName exists from API 14, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			info.setClassName(VideoController.class.getName());
		}
	}

	/**
	 * Requires a non-null player; the controls are shown again whether or not seeking backward is
	 * allowed.
	 */
	protected void rewind() {
		// rewind 5 seconds
		if (player.canSeekBackward()) {
			int pos = player.getCurrentPosition();
			pos -= 5000;
			player.seekTo(pos);
			syncProgress();
		}

		showWithTimeout(DEFAULT_TIMEOUT);
	}

	protected void fastForward() {
		// fast forward 15 seconds
		if (player.canSeekForward()) {
			int pos = player.getCurrentPosition();
			pos += 15000;
			player.seekTo(pos);
			syncProgress();
		}

		showWithTimeout(DEFAULT_TIMEOUT);
	}

	/**
	 * Called by SeekRunnable to commit an accumulated D-pad seek.
	 */
	protected void seekTo(int pos) {
		player.seekTo(pos);
		syncProgress();

		showWithTimeout(DEFAULT_TIMEOUT);
	}

	TouchHandler touchHandler;

	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		private Float startBrightness;
		private Integer startVolume;
		private float startX, startY;
		private float pendingSeekRatio;
		private int startPosition;
		private boolean gestureActive = false;

		void recordStart(MotionEvent e) {
			// The first gesture starts from the system brightness (0..255 scaled to 0..1). Later
			// ones read the window value, or the system one while the window follows the system
			// setting (-1).
			if (startBrightness == null) {
				startBrightness = getSystemBrightness() / 255F;
			} else if (getContext() instanceof Activity) {
				WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
				startBrightness = lp.screenBrightness < 0 ? getSystemBrightness() / 255F : lp.screenBrightness;
			}

			startVolume = ((AudioManager) getContext().getSystemService(
					Context.AUDIO_SERVICE))
					.getStreamVolume(AudioManager.STREAM_MUSIC);

			startX = e.getRawX();
			startY = e.getRawY();
			// Scroll-driven seeks jump relative to this position at touch-down, not to wherever
			// playback is during the swipe.
			startPosition = player == null ? 0 : player.getCurrentPosition();
		}

		/**
		 * Returns 0 when the setting cannot be read, which a caller then turns into a starting
		 * brightness of 0.
		 */
		public int getSystemBrightness() {
			int systemBrightness = 0;
			ContentResolver contentResolver = getContext().getContentResolver();
			try {
				systemBrightness = Settings.System.getInt(contentResolver,
						Settings.System.SCREEN_BRIGHTNESS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return systemBrightness;
		}

		/**
		 * Offsets are measured from the raw start point that recordStart saved, not from
		 * distanceX, which is only the delta since the previous event; the zone is picked by where
		 * the touch started.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			int width = getWidth(), height = getHeight();
			if (height == 0 || e1 == null || e2 == null)
				return false;

			float offsetX = e2.getRawX() - startX;
			float offsetY = e2.getRawY() - startY;
			int[] locationOnScreen = new int[2];
			VideoController.this.getLocationOnScreen(locationOnScreen);
			// e1's screen X minus the view's screen X. The zones below are fifths of the
			// width: right fifth for volume, left fifth for brightness, the rest for seek.
			float relativeStartX = e1.getRawX() - locationOnScreen[0];
			Log.v(TAG, "x position " + relativeStartX + "; width " + width);
			// For a width of 1000, a start at x 850 adjusts the volume, x 150 adjusts brightness
			// and x 500 seeks; the width*4/5 and width/5 bounds use integer division.
			if (relativeStartX > width * 4 / 5 && relativeStartX < width) {
				// right part of screen: volume
				adjustVolume(offsetY / height);
			} else if (relativeStartX < width / 5) {
				// left part of screen: brightness
				adjustBrightness(offsetY / height);
			} else if (relativeStartX < width) {
				// center: seek
				pendingSeekRatio = offsetX / width;
				seekByGesture(offsetX / width);
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		void seekByGesture(float distanceX) {
			if (player == null)
				return;

			// -1 means no seek; a ratio between -0.05 and 0.05 leaves it unchanged.
			int adjustTo = -1;
			int duration = player.getDuration();
			// Under 10 minutes the jumps are 10 s or 20 s; otherwise 30 s or 60 s. A swipe within
			// ±5% of the width does nothing. Jumps count from the position at touch-down, so each
			// scroll event and the lift aim at the same target.
			boolean shortPlay = duration < 10 * 60000;
			// For a 30-minute video and a start of 120000 ms, a ratio of 0.3 targets 180000 and
			// 0.1 targets 150000; for a 5-minute video, 0.3 targets 140000.
			if (distanceX > 0.25) {
				// long swipe forward
				if (shortPlay)
					adjustTo = 20000 + startPosition;
				else
					adjustTo = 60000 + startPosition;
			} else if (distanceX > 0.05) {
				// short swipe forward
				if (shortPlay)
					adjustTo = 10000 + startPosition;
				else
					adjustTo = 30000 + startPosition;
			} else if (distanceX > -0.05) {

			} else if (distanceX > -0.25) {
				// short swipe backward
				if (shortPlay)
					adjustTo = startPosition - 10000;
				else
					adjustTo = startPosition - 30000;
			} else {
				// long swipe backward
				if (shortPlay)
					adjustTo = startPosition - 20000;
				else
					adjustTo = startPosition - 60000;
			}
			if (adjustTo != -1) {
				// The target's position relative to the current playback position decides which
				// capability must allow the seek.
				if ((adjustTo > player.getCurrentPosition() && player
						.canSeekForward())
						|| (adjustTo < player.getCurrentPosition() && player
								.canSeekBackward())) {
					player.seekTo(adjustTo);
					onPositionChanged(adjustTo);
				}
			}
		}

		private void adjustBrightness(float dy) {
			// Screen Y grows downward, so the sign is flipped to make an upward swipe brighten:
			// with a start of 0.5, a swipe up by 20% of the height gives 0.7.
			dy = -dy;
			if (getContext() instanceof Activity) {
				Activity activity = (Activity) getContext();
				WindowManager.LayoutParams lp = activity.getWindow()
						.getAttributes();
				// Clamped to the range 0.01 to 1.
				lp.screenBrightness = Math.min(
						Math.max(startBrightness + dy, 0.01f), 1f);
				Log.v(TAG, "do brightness touch:" + dy + "; current="
						+ lp.screenBrightness);
				activity.getWindow().setAttributes(lp);
				de.greenrobot.event.EventBus.getDefault().post(
						new BrightnessEvent(lp.screenBrightness));

				// Set only when the context is an Activity, so on a non-Activity context the lift
				// still toggles the controls.
				gestureActive = true;
			}

		}

		private void adjustVolume(float dy) {
			AudioManager audioManager = ((AudioManager) getContext()
					.getSystemService(Context.AUDIO_SERVICE));
			int max = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			Log.v(TAG, "do volume touch:" + dy + "; max=" + max);
			// With a maximum of 15, a swipe up by 40% of the height gives an offset of 6, so a
			// start of 5 becomes 11. The int cast truncates, so swipes shorter than 1/max of the
			// height leave the volume untouched.
			int offset = -(int) (max * dy);
			int adjustTo = startVolume + offset;
			adjustTo = Math.min(Math.max(adjustTo, 0), max);

			if (offset != 0) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						adjustTo, 0);
			}

			// Posted on every volume scroll event as a fraction of the maximum, from 0 to 1, even
			// when the volume did not change.
			de.greenrobot.event.EventBus.getDefault().post(
					new VolumeEvent((float) adjustTo / max));

			gestureActive = true;
		}

	}

	/**
	 * value is the music stream volume as a fraction of its maximum, from 0 to 1.
	 */
	public static class VolumeEvent {
		public final float value;

		public VolumeEvent(float value) {
			this.value = value;
		}
	}

	/**
	 * value is the window brightness after clamping, from 0.01 to 1.
	 */
	public static class BrightnessEvent {
		public final float value;

		public BrightnessEvent(float value) {
			this.value = value;
		}
	}

	/**
	 * Posted on each touch release that does not finish a gesture seek, including releases that
	 * end a volume or brightness swipe.
	 */
	public static class TapEvent {

	}

	class TouchHandler {
		private boolean touchEnabled = true;
		GestureListener gestureListener;
		GestureDetector detector;

		{
			gestureListener = new GestureListener();
			// Built with the application context; scroll callbacks arrive through gestureListener.
			detector = new GestureDetector(getContext()
					.getApplicationContext(), gestureListener);
		}

		void setTouchEnabled(boolean enabled) {
			touchEnabled = enabled;
		}

		/**
		 * Always returns true, so the controller receives the whole event stream of each touch.
		 */
		public boolean handleTouch(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.v(TAG, "action down, isShowing = " + isShowingControls());
				gestureListener.recordStart(event);
				break;
			case MotionEvent.ACTION_UP:
				Log.v(TAG, "action up, isShowing = " + isShowingControls());

				// A pending gesture seek takes priority on release and returns early, so that
				// ACTION_UP posts no tap and is not passed to the detector.
				if (gestureListener.pendingSeekRatio != 0) {
					gestureListener.seekByGesture(gestureListener.pendingSeekRatio);
					showWithTimeout(DEFAULT_TIMEOUT);
					gestureListener.pendingSeekRatio = 0;
					return true;
				}
				
				de.greenrobot.event.EventBus.getDefault().post(new TapEvent());
				
				// Ends a volume or brightness swipe without toggling the controls.
				if (gestureListener.gestureActive) {
					gestureListener.gestureActive = false;
					return true;
				}

				if (!isShowingControls()) {
					showWithTimeout(DEFAULT_TIMEOUT);
				} else
					hide();

				break;
			case MotionEvent.ACTION_CANCEL:
				Log.v(TAG, "action cancel and hide");
				hide();
				break;
			}
			// With touch disabled, no scroll gestures are detected, but a release still toggles
			// the controls.
			if (touchEnabled)
				detector.onTouchEvent(event);
			
			return true;
		}
	}

	/**
	 * A single instance, so removeCallbacks in the seek methods cancels the previously posted
	 * commit.
	 */
	private Runnable seekRunnable = new SeekRunnable(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new MediaHandler(this);

	class SeekListener implements SeekBar.OnSeekBarChangeListener {

		private int progressToSeek;

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			if (player == null)
				return;

			// An hour-long timeout keeps the controls visible for the whole drag, and setting
			// seeking stops the progress ticks and syncProgress updates.
			showWithTimeout(3600 * 1000);
			seeking = true;
			handler.removeMessages(MSG_PROGRESS);
			onSeekStart(player.getDuration(), player.getCurrentPosition());
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromUser) {
			if (!fromUser || player == null) {
				// We're not interested in programmatically generated changes to
				// the progress bar's position.
				return;
			}

			int duration = player.getDuration();
			// With a duration of 600000 ms, a bar maximum of 1000 and progress 250, the target is
			// 150000; the long cast keeps duration * progress from overflowing an int.
			progressToSeek = (int) ((long) duration * progress / bar.getMax());
			onSeekProgress(duration, progressToSeek);
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			if (player == null)
				return;

			seeking = false;
			syncProgress();
			refresh();

			showWithTimeout(DEFAULT_TIMEOUT);
			// Restarts the tick chain that onStartTrackingTouch removed.
			handler.sendEmptyMessage(MSG_PROGRESS);
			// Seeks only when the target differs from the current position in a direction the
			// player allows; onSeekEnd is called either way.
			if ((progressToSeek > player.getCurrentPosition() && player
					.canSeekForward())
					|| (progressToSeek < player.getCurrentPosition() && player
							.canSeekBackward())) {
				player.seekTo(progressToSeek);
				onPositionChanged(progressToSeek);
			}
			onSeekEnd();

		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// Speed monitoring
	///////////////////////////////////////////////////////////////////////////////////////////
	private class SpeedMonitor {
		/**
		 * The timer runs on its own thread; samples reach the UI thread only as MSG_STATS messages
		 * through handler.
		 */
		Timer timer;
		SpeedTask task;

		private void startTimer() {
			timer = new Timer();
			task = new SpeedTask();
			// The first run happens at once and only records a baseline; later runs repeat every
			// UPDATE_INTERVAL ms.
			timer.schedule(task, 0, UPDATE_INTERVAL);
		}

		/**
		 * A stopped monitor is not reused; startPlayback always creates a new one.
		 */
		private void stopTimer() {
			if (task != null)
				task.cancel();
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
		}

		private class SpeedTask extends TimerTask {
			/**
			 * startBytes is read when the task is created, and the running average is measured
			 * from that point.
			 */
			private long lastBytes, startBytes = getRxKilobytes();
			private long startTime = System.currentTimeMillis();

			@Override
			public void run() {
				long currentBytes = getRxKilobytes();

				// When the counter is unsupported, every read returns 0, lastBytes stays 0 and no
				// message is ever sent.
				if (lastBytes != 0) {
					// Kilobytes per second over the last interval: going from 1200 KB to 1500 KB
					// in 1000 ms gives 300. The average speed divides the total since start by the
					// elapsed time, so 3000 KB over 10000 ms also gives 300.
					int tick = (int) (1000 * (currentBytes - lastBytes) / UPDATE_INTERVAL);

					long now = System.currentTimeMillis();
					int speed = 0;
					if (now > startTime)
						speed = (int) (1000 * (currentBytes - startBytes) / (now - startTime));

					Message message = Message
							.obtain(handler, MSG_STATS, tick, speed);
					handler.sendMessage(message);
				}
				lastBytes = currentBytes;
			}

			@SuppressWarnings("deprecation")
			private long getRxKilobytes() {
				ApplicationInfo info = getContext().getApplicationInfo();
				final int uid = info.uid;
				if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
					return 0;
				} else {
					return TrafficStats.getTotalRxBytes() / 1024;
				}
			}
		}
	}

	private SpeedMonitor speedMonitor;

	/**
	 * Interval in milliseconds; the tick formula scales by 1000 / UPDATE_INTERVAL, so it stays in
	 * KB per second if the interval changes.
	 */
	static int UPDATE_INTERVAL = 1000;
	/**
	 * True only while the seek bar is being dragged, between onStartTrackingTouch and
	 * onStopTrackingTouch.
	 */
	boolean seeking;
}
