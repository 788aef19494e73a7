/*
 * Base fragment with the same inflate, bind and visibility-hint flow as the dialog base, except
 * that page tracking is on by default. When the visibility hint changes, it logs the change and
 * reports an analytics page start or end unless shouldTrackPage returns false. It then calls
 * onVisible or onInvisible for subclasses.
 */
package yusi.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import yusi.stats.Analytics;
import yusi.util.LogUtil;

public class BaseFragment extends Fragment {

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
		// Subclasses return false to keep their page out of analytics.
		return true;
	}
}
