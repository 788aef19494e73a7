/*
 * Item decoration for the album grid that gives every item a negative inset of the space_1
 * dimension on all four sides. This pulls neighbouring cells into each other instead of separating
 * them.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class AlbumSpacingDecoration extends RecyclerView.ItemDecoration
{
    final AlbumList owner;
    
    AlbumSpacingDecoration(AlbumList list)
    {
        this.owner = list;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int space = owner.activity.getResources().getDimensionPixelSize(R.dimen.space_1);
        
        outRect.set(-space, -space, -space, -space);
    }
}
