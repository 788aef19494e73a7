/*
 * Gives every cell a negative inset of space_1 on all four sides, with the size taken from the
 * owner's activity resources, so neighbouring cells overlap.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class PageSpacingDecoration extends RecyclerView.ItemDecoration {
    final TypesList owner;
    PageSpacingDecoration(TypesList owner){this.owner=owner;}
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space=owner.activity.getResources().getDimensionPixelSize(R.dimen.space_1);
        outRect.set(-space,-space,-space,-space);
    }
}
