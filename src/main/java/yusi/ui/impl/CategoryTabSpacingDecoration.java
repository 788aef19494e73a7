/*
 * Gives every tab entry a top and bottom offset of space_2_n, except the last entry, which gets
 * none.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class CategoryTabSpacingDecoration extends RecyclerView.ItemDecoration{
    final CategoryTabModel owner;
    CategoryTabSpacingDecoration(CategoryTabModel owner){this.owner=owner;}
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing=owner.activity.getResources().getDimensionPixelSize(R.dimen.space_2_n);
        // The last adapter position is the search entry or the more-MV entry, depending on
        // totalCount.
        if(parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1)
            outRect.set(0, 0, 0,0);
        else
            outRect.set(0, spacing, 0,spacing);
    }
}
