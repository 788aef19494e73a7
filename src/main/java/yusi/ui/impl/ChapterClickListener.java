/*
 * Click handler for one chapter cell. At click time it finds the cell's current adapter position
 * and takes the part id stored at that index in the chapter activity's data list. It then starts
 * ReadActivity with that id, plus the series id, title and picture carried over from the chapter
 * activity.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.view.View;


class ChapterClickListener implements View.OnClickListener {
    final ChapterListModel.ChapterAdapter.ChapterViewHolder holder;
    final ChapterListModel.ChapterAdapter adapter;

    ChapterClickListener(ChapterListModel.ChapterAdapter.ChapterViewHolder holder, ChapterListModel.ChapterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not captured at bind time, so a reused
        // holder opens the chapter it shows now.
        int position = holder.getAdapterPosition();
        Intent intent = new Intent(adapter.listModel.activity, ReadActivity.class);
        intent.putExtra("id", adapter.listModel.activity.chapterData.getData().data.list.get(position));
        intent.putExtra("info_id", adapter.listModel.activity.getIntent().getLongExtra("info_id", 0L));
        // The title bar text was filled from the name extra in ChapterListModel.createStruct, so
        // the series name passes through from there.
        intent.putExtra("info_name", adapter.listModel.activity.bar_title.getText().toString());
        intent.putExtra("info_picture", adapter.listModel.activity.getIntent().getStringExtra("info_picture"));
        adapter.listModel.activity.startActivity(intent);
    }
}
