/*
 * A loading indicator container that inflates loading_progress into itself. show and hide switch
 * visibility at once between VISIBLE and GONE, and isShowing reports whether it is VISIBLE. Two
 * runnables are held and removed from the view's queue on attach and detach. The timing and state
 * fields start at -1 and false.
 */
package yusi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import yusi.R;

public class LoadingProgress extends FrameLayout {

	private static final int SHOW_DELAY_MS = 500;
	private static final int HIDE_DELAY_MS = 500;

	long showStartTime;

	boolean shown;
	boolean pending;
	boolean hidden;

	private final Runnable showRunnable = new HideLoadingTask(this);
	private final Runnable hideRunnable = new ShowLoadingTask(this);

	public LoadingProgress(Context context) {
		this(context, null);
	}

	public LoadingProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		showStartTime = -1;
		shown = false;
		pending = false;
		hidden = false;

		inflate(context, R.layout.loading_progress, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Pending runnables are cleared on both attach and detach, so none posted before a window
		// change runs after it.
		cancelPendingCallbacks();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelPendingCallbacks();
	}

	private void cancelPendingCallbacks() {
		removeCallbacks(showRunnable);
		removeCallbacks(hideRunnable);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public boolean isShowing () {
		return getVisibility()==View.VISIBLE;
	}

	public void hide() {
		setVisibility(View.GONE);
	}

}
