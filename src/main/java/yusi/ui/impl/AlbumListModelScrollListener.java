/*
 * Refreshes the album page indicator on every scroll state change of the list, such as a drag
 * starting, settling or coming to rest.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;

class AlbumListModelScrollListener extends RecyclerView.OnScrollListener {
    final AlbumListModel owner;

    AlbumListModelScrollListener(AlbumListModel owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.activity.updatePageIndicator();
    }
}
