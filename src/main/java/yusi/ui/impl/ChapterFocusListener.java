/*
 * Focus callback set on each chapter cell container; it keeps the cell's holder and adapter but
 * takes no action when the cell gains or loses focus.
 */
package yusi.ui.impl;

import android.view.View;

class ChapterFocusListener implements View.OnFocusChangeListener {
    final ChapterListModel.ChapterAdapter.ChapterViewHolder holder;
    final ChapterListModel.ChapterAdapter adapter;

    ChapterFocusListener(ChapterListModel.ChapterAdapter.ChapterViewHolder holder, ChapterListModel.ChapterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
