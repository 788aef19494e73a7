/*
 * Gives every promote tile negative insets of R.dimen.space_1 on all four sides.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class PromoteItemDecoration extends RecyclerView.ItemDecoration {
    final PromoteListModel listModel;

    PromoteItemDecoration(PromoteListModel listModel) {
        this.listModel = listModel;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = listModel.activity.getResources().getDimensionPixelSize(R.dimen.space_1);
        // Negative offsets let each tile extend space pixels past its cell on every side. For
        // example, with space 2, neighbouring tiles overlap by 4 pixels.
        outRect.set(-space, -space, -space, -space);
    }
}
