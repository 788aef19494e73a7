/*
 * Base dialog fragment that inflates its view from getLayoutId and binds it with ButterKnife. It
 * turns visibility-hint changes into optional analytics page events and onVisible or onInvisible
 * hooks. Page tracking is off unless a subclass makes shouldTrackPage return true.
 */
package yusi.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import yusi.stats.Analytics;
import yusi.util.LogUtil;

public class BaseDialogFragment extends DialogFragment {

	String getClassName(){
		return getClass().getName();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	protected int getLayoutId(){
		return 0;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.verbose(getClassName(), "setUserVisibleHint " + isVisibleToUser);

		if(shouldTrackPage()){
			if (isVisibleToUser)
				Analytics.onPageStart(getClassName());
			else
				Analytics.onPageEnd(getClassName());
		}

		// These hooks run whether or not tracking is on.
		if (isVisibleToUser)
			onVisible();
		else
			onInvisible();
	}

	protected void onVisible(){
	}

	protected void onInvisible(){
	}

	protected boolean shouldTrackPage(){
		return false;
	}
}
