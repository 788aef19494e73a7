/*
 * Loads history entries from HistoryDao through the AsyncListImpl base, copies them into the
 * activity's historyData, and shows them in a horizontal two-row grid arranged in pages of eight.
 * The adapter reads historyData, not the loaded list, for its count, view types and binding, so
 * historyData must be filled before the list refreshes. The cell count is rounded up to whole
 * pages, and cells beyond the data are created hidden.
 */
package yusi.ui.impl;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import yusi.R;
import yusi.data.history.HistoryDao;
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.BaseListImpl;
import yusi.struct.bean.CartoonBean;
import yusi.ui.widget.ItemMain;
import yusi.ui.widget.RatioLayout;

class HistoryListModel extends AsyncListImpl<CartoonBean> {
    final yusi.ui.impl.HistoryActivity activity;

    HistoryListModel(yusi.ui.impl.HistoryActivity activity) {
        this.activity = activity;
    }

    public void bind(Context context, Object data, int extraParam) {
        super.bind(context, data, extraParam);
        this.activity.barTitle.setText("历史记录");
        // Each call adds one more scroll listener, and refreshViews then runs on every
        // scroll-state change.
        this.recyclerView.addOnScrollListener(new HistoryScrollListener(this));
        this.activity.delete.setVisibility(View.VISIBLE);
        this.activity.delete.setText("清空历史");
    }

    public RecyclerView.Adapter createAdapter() {
        return new HistoryAdapter();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new HistoryItemDecoration(this);
    }

    protected List<CartoonBean> loadItems() {
        Cursor cursor = HistoryDao.getInstance(this.activity.getApplicationContext()).queryAll();
        List<CartoonBean> listItems = new ArrayList<>();

        try {
            // A null cursor yields an empty list; the finally block closes the cursor even if
            // Long.valueOf throws on a non-numeric parentId.
            while (cursor != null && cursor.moveToNext()) {
                CartoonBean bean = new CartoonBean();
                String id = cursor.getString(cursor.getColumnIndex("parentId"));
                String name = cursor.getString(cursor.getColumnIndex("parentName"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                bean.id = Long.valueOf(id);
                bean.name = name;
                bean.fengmian = image;
                listItems.add(bean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listItems;
    }

    protected void onItemsLoaded(List<CartoonBean> items) {
        // historyData is filled before super.onItemsLoaded because the adapter sizes and binds
        // itself from historyData.
        this.activity.historyData.addCartoons(items);
        super.onItemsLoaded(items);
        this.activity.refreshViews();
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Span count 2 with orientation 0 (horizontal) gives two rows that fill column by column.
        return new HistoryLayoutManager(this, context, 2, 0, false);
    }

    class HistoryAdapter extends BaseListImpl.StableIdAdapter {
        HistoryAdapter() {
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((HistoryViewHolder) holder, position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return this.createItemView(viewGroup, viewType);
        }

        public HistoryViewHolder createItemView(ViewGroup viewGroup, int viewType) {
            return new HistoryViewHolder(LayoutInflater.from(HistoryListModel.this.activity).inflate(R.layout.item_main, viewGroup, false), viewType);
        }

        public void bindItem(HistoryViewHolder holder, int position) {
            // the grid fills column by column; each page of 8 cells is remapped to read row by row
            int page = position / 8;
            int slot = position % 8;
            // Example: position 11 is page 1, slot 3, so index = 8 + 4 + 1 = 13; within a page,
            // slots 0 to 7 map to 0, 4, 1, 5, 2, 6, 3, 7.
            int index = page * 4 * 2 + slot % 2 * 4 + slot / 2;
            if (index < HistoryListModel.this.activity.historyData.getCount()) {
                holder.itemView.bindData(HistoryListModel.this.activity.historyData, index);
            }

        }

        public int getItemCount() {
            // Rounds up to whole pages of eight: 10 entries give (10 + 7) / 8 * 8 = 16 cells, and
            // 0 entries give 0.
            return (HistoryListModel.this.activity.historyData.getCount() + 8 - 1) / 8 * 8;
        }

        public int getItemViewType(int position) {
            int page = position / 8;
            int slot = position % 8;
            int index = page * 4 * 2 + slot % 2 * 4 + slot / 2;
            // Type 0 marks a cell that has data and type 1 a padding cell, using the same index
            // mapping as bindItem.
            return index < HistoryListModel.this.activity.historyData.getCount() ? 0 : 1;
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            ItemMain itemView;

            public HistoryViewHolder(View view, int viewType) {
                super(view);
                this.itemView = (ItemMain) view.findViewById(R.id.item);
                this.itemView.setRatio(1.778F, RatioLayout.BorderMode.BorderHeight);
                // The fixed size is a quarter of the list width divided by 1.778: a width of 1920
                // gives 1920 / 1.778 / 4 ≈ 269.96, truncated to 269.
                this.itemView.setFixedSize((int) ((float) HistoryListModel.this.recyclerView.getMeasuredWidth() / 1.778F / 4.0F));
                // padding cells that fill up the last page stay hidden
                if (viewType != 0) {
                    view.setVisibility(View.INVISIBLE);
                }

            }
        }
    }
}
