/*
 * Category screen with two list models: a content list bound to the activity's android list view,
 * and a tab list bound to the category view inside the left container. A newest/hottest toggle
 * reloads StructCategory with a sort flag and dispatches the content list again. A
 * StructCommendApp fetch stores a total count and dispatches the tabs again.
 */
package yusi.ui.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructCategory;
import yusi.struct.impl.StructCommendApp;
import yusi.struct.paging.DataListener;
import yusi.ui.base.MultiListActivity;

public class CategoryActivity extends MultiListActivity implements DataListener.OnStructResultListener {
	@Bind(R.id.bar_title)
	TextView bar_title;
	@Bind(R.id.the_newest)
	TextView the_newest;
	@Bind(R.id.the_hotest)
    TextView the_hotest;

	StructCommendApp commendData = new StructCommendApp();
	StructCategory categoryData = new StructCategory();
	ListModel listModel;

	int totalCount;
	long categoryId;

	CategoryTabModel tabListModel;

	public CategoryActivity(){
		listModel = new CategoryListModel(this);
		// Added first so that listModels.keySet().iterator().next() in the click handlers returns
		// this content model.
		addListModel(listModel);
		tabListModel = new CategoryTabModel(this);
		addListModelAt(tabListModel, R.id.left, R.id.category);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_category;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fetch starts after super.onCreate has bound and dispatched both models, so the tabs
		// are redrawn when the result arrives.
		commendData.register(this);
		commendData.fetch();

		the_hotest.setVisibility(View.INVISIBLE);
		the_newest.setVisibility(View.INVISIBLE); the_newest.setSelected(true);
	}

	@OnClick(R.id.the_hotest)
	public void onClickTheHotest(){
		the_hotest.setSelected(true);
		the_newest.setSelected(false);
		// The third argument picks hottest (true) or newest (false). The first id comes from the
		// intent extra "id", defaulting to 0.
		categoryData.load(getIntent().getLongExtra("id", 0), categoryId, true);
		listModels.keySet().iterator().next().dispatchState(null);
	}

	@OnClick(R.id.the_newest)
	public void onClickTheNewest(){
		the_hotest.setSelected(false);
		the_newest.setSelected(true);
		categoryData.load(getIntent().getLongExtra("id", 0), categoryId, false);
		listModels.keySet().iterator().next().dispatchState(null);
	}

	@Override
	public void onStructResult(DataListener aidl, DataListener.DataEvent e, String message) {
		if (aidl == commendData && e == DataListener.DataEvent.Success) {
			totalCount = commendData.getData().total_count;
			// The tabs may be built already: they gain the more-MV cell now.
			tabListModel.dispatchState(null);
		}
	}
}
