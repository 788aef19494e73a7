/*
 * Activity base that runs several list models. Subclasses must register them with addListModel or
 * addListModelAt before onCreate, because onCreate binds only the models already in the map. The
 * LinkedHashMap keeps registration order. Each model is bound, attached and dispatched in that
 * order on create, dispatched again on a new intent, and has its scroll listeners cleared on
 * destroy.
 */
package yusi.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

import yusi.R;
import yusi.listmodel.ListModel;

public abstract class MultiListActivity extends BaseActivity {

	/**
	 * The value pair is the container view id, then the list view id. A container id of 0 means
	 * the list is looked up against the whole activity.
	 */
	public Map<ListModel, Pair<Integer, Integer>> listModels = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		for (Map.Entry<ListModel, Pair<Integer, Integer>> entry : listModels.entrySet()) {
			if(entry.getValue() != null && entry.getValue().first > 0)
				entry.getKey().bind(this, findViewById(entry.getValue().first), entry.getValue().second);
			else
				entry.getKey().bind(this, this, entry.getValue().second);
			entry.getKey().onAttach();
			entry.getKey().dispatchState(null);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_state_list;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is replaced first so that the reloaded models read the new intent.
		setIntent(intent);

		for (Map.Entry<ListModel, Pair<Integer, Integer>> entry : listModels.entrySet()) {
			entry.getKey().onAttach();
			entry.getKey().dispatchState(null);
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		for (Map.Entry<ListModel, Pair<Integer, Integer>> entry : listModels.entrySet()) {
			entry.getKey().clearScrollListeners();
		}
	}

	public void addListModel(ListModel listModel){
		addListModelAt(listModel, 0, android.R.id.list);
	}

	public void addListModelAt(ListModel listModel, int layoutId, int listId){
		listModels.put(listModel, new Pair<>(layoutId, listId));
	}
}
