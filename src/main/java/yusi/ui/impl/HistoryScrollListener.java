/*
 * Calls the history activity's refreshViews each time the list's scroll state changes, such as
 * when a scroll starts or comes to rest.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;

class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final HistoryListModel owner;

    HistoryScrollListener(HistoryListModel owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.owner.activity.refreshViews();
    }
}
