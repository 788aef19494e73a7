/*
 * Item decoration for the reader list. It leaves the offset rectangle as passed, so pictures stack
 * with no added gaps between them.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ReadItemDecoration extends RecyclerView.ItemDecoration {
    final ReadListModel listModel;

    ReadItemDecoration(ReadListModel listModel) {
        this.listModel = listModel;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }
}
