/*
 * Item offsets for the detail card row. Each card gets a negative offset of space_2 on both sides,
 * pulling neighbours together. Each card after the first also gets 0.18% of the screen width back
 * on its left, truncated to an int: 3 px on a 1920-px screen.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;
import yusi.util.ImageLoaderUtil;

class DetailSpacingDecoration extends RecyclerView.ItemDecoration{
	DetailSpacingDecoration(DetailListModel owner) {
		this.owner = owner;
	}
	final DetailListModel owner;
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		int width = (int) (ImageLoaderUtil.getScreenWidth() * 0.0018);
		int space = owner.activity.getResources().getDimensionPixelSize(R.dimen.space_2);
		if(parent.getChildAdapterPosition(view)>0){
			outRect.set(width - space, 0, -space, 0);
		} else {
			outRect.set(-space, 0, -space, 0);
		}
	}
}
