package yusi.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Minimal overlay with only a play button and a progress bar.
 */
public class SimpleMediaController extends VideoController implements View.OnClickListener {

	protected ImageView playButton;
	protected ProgressBar progressBar;

	public SimpleMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleMediaController(Context context) {
		super(context);
	}

	@Override
	protected void bindViews() {
		// playButton is null unless a subclass assigns it before inflation binds the views.
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (playButton != null) {
			playButton.setEnabled(enabled);
		}

		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}

		// Sync runs after the blanket enable, so a player that can't pause leaves play disabled.
		updateButtonStates();
		super.setEnabled(enabled);
	}

	@Override
	protected void updateButtonStates() {

		try {
			if (playButton != null && player != null && !player.canPause()) {
				playButton.setEnabled(false);
			}

		} catch (IncompatibleClassChangeError ex) {
			// We were given an old version of the interface, that doesn't have
			// the canPause/canSeekXYZ methods. This is OK, it just means we
			// assume
			// the media can be paused and seeked, and so we don't disable the
			// buttons.
		}

	}

	@Override
	public void onClick(View v) {

		if (v == playButton) {
			togglePlayPause();
			// An extra refresh after toggling, which the phone variant does not do.
			refresh();
		}
	}
}
