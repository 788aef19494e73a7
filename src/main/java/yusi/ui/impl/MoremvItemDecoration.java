/*
 * Item decoration for the "more" grid. It leaves each item's offset rectangle untouched, so items
 * get no extra spacing beyond their own layout.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MoremvItemDecoration extends RecyclerView.ItemDecoration {
    final MoremvListModel listModel;

    MoremvItemDecoration(MoremvListModel listModel) {
        this.listModel = listModel;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
