/*
 * Scroll listener that asks the owning AlbumList's activity to refresh its page indicator each
 * time the RecyclerView's scroll state changes, for example when a scroll settles.
 */
package yusi.ui.impl;

import android.support.v7.widget.RecyclerView;

class AlbumScrollListener extends RecyclerView.OnScrollListener
{
    final AlbumList owner;
    
    AlbumScrollListener(AlbumList list)
    {
        super();
        this.owner = list;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        
        owner.activity.updatePageIndicator();
    }
}
