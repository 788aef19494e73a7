/*
 * Gives position 0, and any negative position, both spans of the two-span grid; every later
 * position takes one span.
 */
package yusi.ui.impl;

import android.support.v7.widget.GridLayoutManager;

class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainListModel owner;

    MainSpanSizeLookup(MainListModel owner) {
        this.owner = owner;
    }

    public int getSpanSize(int position) {
        return position <= 0 ? 2 : 1;
    }
}
