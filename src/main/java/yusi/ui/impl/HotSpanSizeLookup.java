/*
 * Span rule for HotList's two-column grid: the item count is read live from the RecyclerView's
 * adapter, so the rule follows changes in hotData without extra updates.
 */
package yusi.ui.impl;

import android.support.v7.widget.GridLayoutManager;

class HotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final HotList owner;
    
    HotSpanSizeLookup(HotList list)
    {
        super();
        this.owner = list;
    }
    
    // The last item spans the full row
    @Override
    public int getSpanSize(int position) 
    {
        int count = owner.recyclerView.getAdapter().getItemCount();
        return (position + 1) == count ? 2 : 1;
    }
}
