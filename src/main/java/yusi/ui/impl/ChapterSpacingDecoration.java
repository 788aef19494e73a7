/*
 * Item decoration for the chapter grid that keeps a reference to its model but leaves each item
 * offset unchanged, so cells get no extra spacing.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChapterSpacingDecoration extends RecyclerView.ItemDecoration {
    ChapterSpacingDecoration(ChapterListModel owner) {
        this.owner = owner;
    }

    final ChapterListModel owner;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
