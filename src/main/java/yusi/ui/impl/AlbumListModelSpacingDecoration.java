/*
 * Gives every album cell a negative inset of space_1 on all four sides, so neighbouring cells
 * overlap; AlbumListModel's holder widens each cell by space_1 per column to match.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class AlbumListModelSpacingDecoration extends RecyclerView.ItemDecoration {
    final AlbumListModel owner;

    AlbumListModelSpacingDecoration(AlbumListModel owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = owner.activity.getResources().getDimensionPixelSize(R.dimen.space_1);
        outRect.set(-space, -space, -space, -space);
    }
}
