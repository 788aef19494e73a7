/*
 * Pulls each poster cell outward with negative offsets: space_1 on the left, top and bottom, and
 * space_3dp on the right, so neighbouring posters overlap instead of leaving gaps.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class PosterItemDecoration extends RecyclerView.ItemDecoration {
    final FavorAndHistoryListModel owner;

    PosterItemDecoration(FavorAndHistoryListModel owner) {
        this.owner = owner;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.owner.activity.getResources().getDimensionPixelSize(R.dimen.space_1);
        outRect.set(-spacing, -spacing, -this.owner.activity.getResources().getDimensionPixelSize(R.dimen.space_3dp), -spacing);
    }
}
