/*
 * Adds a top gap of space_4 to the first row of the four-column grid in CategoryOldListModel,
 * positions 0 to 3, and no offset elsewhere.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class CategoryOldItemDecoration extends RecyclerView.ItemDecoration {
    final CategoryOldListModel owner;

    CategoryOldItemDecoration(CategoryOldListModel owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division also maps NO_POSITION, -1, to row 0.
        if(parent.getChildAdapterPosition(view)/4==0)
            outRect.set(0,owner.activity.getResources().getDimensionPixelSize(R.dimen.space_4),0,0);
        else
            outRect.set(0,0,0,0);
    }
}
