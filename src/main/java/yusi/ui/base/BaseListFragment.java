/*
 * Fragment base that owns one list model, binds it to its own view, and loads it only when the
 * page is actually shown. It also acts as a ListHost, exposing its list view and the scroll
 * position kept by a ScrollSource activity.
 */
package yusi.ui.base;

import android.os.Bundle;
import android.view.View;

import yusi.R;
import yusi.listmodel.ListModel;

public abstract class BaseListFragment extends BaseFragment implements ListHost {

	/**
	 * Created during construction, before any subclass field initializers run.
	 */
	protected ListModel listModel = createListModel();

	public abstract ListModel createListModel();

	@Override
	protected int getLayoutId() {
		return R.layout.layout_state_list;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listModel.bind(getActivity(), view, android.R.id.list);
		onVisible();
	}

	@Override
	protected void onVisible() {
		// Loads only when its view exists, is not hidden and is user-visible, so pager pages that
		// are off screen do not fetch.
		if (getView() != null && !isHidden() && getUserVisibleHint()) {
			listModel.onAttach();
			listModel.dispatchState(null);
		}
	}

	@Override
	public View getListView() {
		return isAdded() ? listModel.getRecyclerView() : null;
	}

	@Override
	public int getListPosition() {
		// Returns 0 when the fragment is detached or when the activity is not a ScrollSource.
		return isAdded() && (getActivity() instanceof ScrollSource) ? ((ScrollSource) getActivity()).getScrollPosition() : 0;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		listModel.clearScrollListeners();
	}
}
