/*
 * Extends offset paging with removal of loaded items. Each removal is counted, and getTotalItems
 * subtracts that count so the total matches what the list still holds.
 */
package yusi.struct.paging;

import yusi.struct.bean.JavaBean;

public abstract class RemovablePagedList<T extends JavaBean> extends OffsetPagedList<T> {

    private int removedCount;

    @Override
    public int getTotalItems() {
        // A server total of 50 with 2 items removed reports 48.
        return super.getTotalItems() - removedCount;
    }

    @Override
    public void clear() {
        super.clear();
        // The removal count resets with the totals, because they describe the same load.
        removedCount = 0;
    }

    /*removed items are counted so the total stays in line with the list*/
    public void removeItem(int pos) {
        // A position outside the list is ignored and not counted.
        if(pos >= 0 && pos < items.size()) {
            removedCount++;
            items.remove(pos);
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
    }

    public int getRemovedCount() {
        return removedCount;
    }
}
