/*
 * Activity base that owns one list model, built by the subclass factory during construction, and
 * binds it to android.R.id.list in the content view once super.onCreate has set that view.
 */
package yusi.ui.base;

import android.content.Intent;
import android.os.Bundle;

import yusi.R;
import yusi.listmodel.ListModel;

public abstract class BaseListActivity extends BaseActivity {

	public ListModel listModel;

	public BaseListActivity(){
		listModel = createListModel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listModel.bind(this, this, android.R.id.list);
		listModel.onAttach();
		listModel.dispatchState(null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_state_list;
	}

	public abstract ListModel createListModel();

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is replaced first so that the reloaded model reads the new intent through
		// getIntent.
		setIntent(intent);
		listModel.onAttach();
		listModel.dispatchState(null);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		listModel.clearScrollListeners();
	}
}
