/*
 * Album list screen that pages a horizontal list left and right with arrow buttons and shows a
 * page indicator. The arrows scroll the recycler view by a computed step. updatePageIndicator
 * works out the current and total page, at 12 items per page, from the layout manager and
 * StructAlbum counts, then sets the label and the visibility of the arrows and edge markers.
 */
package yusi.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructAlbum;
import yusi.ui.base.BaseListActivity;

public class AlbumActivity extends  BaseListActivity {
	@Bind(R.id.bar_title)
	TextView barTitle;
	@Bind(R.id.arrow_left)
	ImageView arrowLeft;
	@Bind(R.id.arrow_right)
	ImageView arrowRight;
	@Bind(R.id.pages)
	TextView pages;
	@Bind(R.id.has_left)
	ImageView hasLeft;
	@Bind(R.id.has_right)
	ImageView hasRight;

	StructAlbum albumData = new StructAlbum();

	/**
	 * Multiplier for both space dimensions in the scroll step, and the rounding step for its width
	 * term.
	 */
	private static final int PAGE_SPACING_UNITS = 6;
	private static final int PAGE_OVERLAP_UNITS = 2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@OnClick(R.id.arrow_left)
	public void onClickLeft(){
		// Does nothing until the list has laid out at least one child.
		if(listModel.getRecyclerView().getChildCount() > 0){
			int width = listModel.getRecyclerView().getMeasuredWidth();
			// The step is (width + 6·space_1) rounded down to a multiple of 6, minus 6·space_2.
			// For example, width 1000, space_1 4 and space_2 8 give 1024, rounded to 1020, minus
			// 48, which is 972 px. The value is negated here to scroll left.
			int deltaJustify = width + getResources().getDimensionPixelSize(R.dimen.space_1) * PAGE_SPACING_UNITS;
			int delta = deltaJustify / PAGE_SPACING_UNITS * PAGE_SPACING_UNITS - getResources().getDimensionPixelSize(R.dimen.space_2) * PAGE_SPACING_UNITS;
			delta = -delta;
			listModel.getRecyclerView().smoothScrollBy(delta, 0);
		}
	}

	@OnClick(R.id.arrow_right)
	public void onClickRight(){
		if(listModel.getRecyclerView().getChildCount() > 0){
			int width = listModel.getRecyclerView().getMeasuredWidth();
			int deltaJustify = width + getResources().getDimensionPixelSize(R.dimen.space_1) * PAGE_SPACING_UNITS;
			int delta = deltaJustify / PAGE_SPACING_UNITS * PAGE_SPACING_UNITS - getResources().getDimensionPixelSize(R.dimen.space_2) * PAGE_SPACING_UNITS;
			listModel.getRecyclerView().smoothScrollBy(delta, 0);
		}
	}

	// a page holds 12 items
	final void updatePageIndicator(){
		RecyclerView.LayoutManager layoutManager = listModel.getRecyclerView().getLayoutManager();
		if(layoutManager instanceof LinearLayoutManager){
			LinearLayoutManager gvm = (LinearLayoutManager)layoutManager;
			// For example, a first fully visible position of 25 gives page 1 + 25/12 = 3. A
			// NO_POSITION result of -1 also yields page 1.
			int curPage = 1 + gvm.findFirstCompletelyVisibleItemPosition() / 12;
			if(albumData.getCount() == 0)
				curPage = 0;
			int totalPage = 0;
			if(albumData.getTotalItems() != 0)
				totalPage = (albumData.getTotalItems() + 12 - 1) / 12;

			if(albumData.getCount() > 12)
				pages.setText("第" + curPage + "/" + totalPage + "页");
			else
				pages.setText("");

			arrowLeft.setVisibility(curPage > 1 ? View.VISIBLE : View.INVISIBLE);
			arrowRight.setVisibility(totalPage > 0 && curPage < totalPage ? View.VISIBLE : View.INVISIBLE);

			hasLeft.setVisibility(curPage > 1 ? View.VISIBLE : View.INVISIBLE);
			hasRight.setVisibility(totalPage > 0 && curPage < totalPage ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public ListModel createListModel() {
		return new AlbumListModel(this);
	}
}
