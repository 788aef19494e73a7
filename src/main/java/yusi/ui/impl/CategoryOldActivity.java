/*
 * Single-list category screen that uses the activity_list layout and a CategoryOldListModel, with
 * the list lifecycle handled by BaseListActivity.
 */
package yusi.ui.impl;

import android.widget.TextView;

import butterknife.Bind;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructCategoryOld;
import yusi.ui.base.BaseListActivity;

public class CategoryOldActivity extends  BaseListActivity {
	@Bind(R.id.bar_title)
	TextView barTitle;

	StructCategoryOld categoryOldData = new StructCategoryOld();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public ListModel createListModel() {
		return new CategoryOldListModel(this);
	}
}
