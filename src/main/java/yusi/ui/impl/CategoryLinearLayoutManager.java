/*
 * Keeps up and down focus inside the vertical category tab list.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CategoryLinearLayoutManager extends LinearLayoutManager {
    final CategoryTabModel owner;

    CategoryLinearLayoutManager(CategoryTabModel owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        // When the default search finds nothing on an up or down move, the focused view is
        // returned so focus stays at the end of the list. Left and right moves still return null,
        // letting focus leave sideways.
        if (view == null)
            if ((focusDirection == View.FOCUS_UP || focusDirection == View.FOCUS_DOWN) && focused != null)
                return focused;
        return view;
    }
}
