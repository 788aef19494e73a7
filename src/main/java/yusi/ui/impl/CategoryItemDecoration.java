/*
 * Adds a top gap of twice space_2 to the first row of the three-column category grid, positions 0
 * to 2, and no offset elsewhere.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    final CategoryListModel owner;

    CategoryItemDecoration(CategoryListModel owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division also maps NO_POSITION, -1, to row 0.
        if (parent.getChildAdapterPosition(view) / 3 == 0)
            outRect.set(-0, owner.activity.getResources().getDimensionPixelSize(R.dimen.space_2) * 2-0, -0, -0);
        else
            outRect.set(-0, -0, -0, -0);
    }
}
