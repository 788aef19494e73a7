/*
 * Gives every main-grid cell negative offsets of space_2 on all four sides, so neighbouring tiles
 * are drawn into each other's space rather than spaced apart.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class MainItemDecoration extends RecyclerView.ItemDecoration {
    final MainListModel owner;

    MainItemDecoration(MainListModel owner) {
        this.owner = owner;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        int spacing = this.owner.activity.getResources().getDimensionPixelSize(R.dimen.space_2);
        outRect.set(-spacing, -spacing, -spacing, -spacing);
    }
}
