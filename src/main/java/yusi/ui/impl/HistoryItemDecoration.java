/*
 * Gives every cell of the history grid zero offsets on all sides, so tiles sit edge to edge with
 * no added spacing.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HistoryItemDecoration extends RecyclerView.ItemDecoration {
    final HistoryListModel owner;

    HistoryItemDecoration(HistoryListModel owner) {
        this.owner = owner;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }
}
