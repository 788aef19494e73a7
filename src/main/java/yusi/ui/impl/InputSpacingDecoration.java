/*
 * Item decoration for SearchInputPanel's key grid. It insets each item on all four sides by the
 * space_3_n dimension, which it reads from the activity's resources on every call.
 */
package yusi.ui.impl;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import yusi.R;

class InputSpacingDecoration extends RecyclerView.ItemDecoration
{
    final SearchInputPanel owner;
    
    InputSpacingDecoration(SearchInputPanel list)
    {
        this.owner = list;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int spacing = owner.activity.getResources().getDimensionPixelSize(R.dimen.space_3_n);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
