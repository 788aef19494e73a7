/*
 * Chapter list screen on the activity_chapter layout with a ChapterListModel. Besides the dispatch
 * BaseListActivity does on create, it dispatches the list state again on each resume.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructChapter;
import yusi.ui.base.BaseListActivity;

public class ChapterActivity extends BaseListActivity {
	@Bind(R.id.bar_title)
	TextView bar_title;

	RecyclerView recyclerView = null;

	long chapterId = 0;
	StructChapter chapterData = new StructChapter();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chapter;
	}

	@Override
	public ListModel createListModel() {
		return new ChapterListModel(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(listModel != null)
			listModel.dispatchState(null);
	}
}
