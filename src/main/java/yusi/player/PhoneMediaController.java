/*
 * Phone variant of the controller, with optional play, previous, next, menu and lock image views
 * and a progress bar. It registers itself as their click listener, enables and disables them
 * together, and then disables the ones the player says it cannot use. Nothing here assigns the
 * view fields, and every use checks for null, so an unassigned view is simply skipped. Clicks are
 * forwarded to the base class's play toggle, 5 s rewind and 15 s fast-forward, each of which shows
 * the controls again.
 */
package yusi.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class PhoneMediaController extends VideoController implements View.OnClickListener {
	private static final String TAG = "MediaControllerPhone";

	protected ProgressBar progressBar;

	protected ImageView menuButton;
	protected ImageView nextButton;
	protected ImageView lockButton;
	protected ImageView playButton;
	protected ImageView prevButton;

	public PhoneMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneMediaController(Context context) {
		super(context);
	}

	@Override
	protected void bindViews() {
		if (playButton != null) {
			// Only the play button requests focus, so it holds the initial focus once the
			// listeners are bound.
			playButton.requestFocus();
			playButton.setOnClickListener(this);
		}

		if (nextButton != null) {
			nextButton.setOnClickListener(this);
		}

		if (prevButton != null) {
			prevButton.setOnClickListener(this);
		}

		if (menuButton != null) {
			menuButton.setOnClickListener(this);
		}

		if (lockButton != null) {
			lockButton.setOnClickListener(this);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (playButton != null) {
			playButton.setEnabled(enabled);
		}

		if (nextButton != null) {
			nextButton.setEnabled(enabled);
		}

		if (prevButton != null) {
			prevButton.setEnabled(enabled);
		}

		if (menuButton != null) {
			menuButton.setEnabled(enabled);
		}

		if (lockButton != null) {
			lockButton.setEnabled(enabled);
		}

		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}

		// Runs after the blanket enable so that setEnabled(true) cannot switch on a button the
		// player reports as unusable; reversing the order would undo that check.
		updateButtonStates();
		super.setEnabled(enabled);
	}

	@Override
	protected void updateButtonStates() {

		try {
			// This step only ever disables buttons; re-enabling depends on setEnabled(true) having
			// run first.
			if (playButton != null && player != null && !player.canPause()) {
				playButton.setEnabled(false);
			}
			if (prevButton != null && player != null && !player.canSeekBackward()) {
				prevButton.setEnabled(false);
			}
			if (nextButton != null && player != null && !player.canSeekForward()) {
				nextButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
			// We were given an old version of the interface, that doesn't have
			// the canPause/canSeekXYZ methods. This is OK, it just means we
			// assume
			// the media can be paused and seeked, and so we don't disable the
			// buttons.
		}

	}

	/**
	 * Matches the clicked view by identity; clicks on the menu and lock buttons match no branch
	 * here and have no effect.
	 */
	@Override
	public void onClick(View v) {

		if (v == playButton) {
			togglePlayPause();
		} else if (v == prevButton) {
			rewind();
		} else if (v == nextButton) {
			fastForward();
		}
	}
}
