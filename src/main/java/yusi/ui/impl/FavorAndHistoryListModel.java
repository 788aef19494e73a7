/*
 * Loads either the history or the favourite records from the local database and shows them as a
 * horizontally scrolling poster grid two rows high. Rows read from the cursor become CartoonBeans,
 * which are appended to the activity's fixedData; the adapter then reads from fixedData, not from
 * the loaded list. Adapter positions are padded to whole pages of twelve and remapped so that each
 * page reads row by row. Slots past the end of the data are invisible placeholders. Both a
 * finished load and a change in scroll state refresh the activity's page indicator.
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
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.BaseListImpl;
import yusi.struct.bean.CartoonBean;
import yusi.ui.widget.ItemAlbum;
import yusi.ui.widget.RatioLayout;

class FavorAndHistoryListModel extends AsyncListImpl<CartoonBean> {
  FavorAndHistoryListModel(FavorAndHistoryActivity activity) {
    this.activity = activity;
  }

  final FavorAndHistoryActivity activity;

  /**
   * The base bind runs first, and the scroll listener is added afterwards to the RecyclerView that
   * the list model works with, so the indicator updates each time scrolling starts or stops.
   */
  @Override public void bind(Context context, Object container, int invisibilityMode) {
    super.bind(context, container, invisibilityMode);
    recyclerView.addOnScrollListener(new FavorAndHistoryScrollListener(this));
  }

  @Override public RecyclerView.Adapter createAdapter() {
    return new FavorAndHistoryAdapter();
  }

  @Override public RecyclerView.ItemDecoration createItemDecoration() {
    return new PosterItemDecoration(this);
  }

  /**
   * The activity's isHistory flag chooses the table to read. Each row's parentId, parentName and
   * image columns fill id, name and fengmian. If the cursor is null, the result is an empty list.
   */
  @Override protected List<CartoonBean> loadItems() {
    Cursor cursor;
    if (activity.isHistory) {
      cursor = HistoryDao.getInstance(activity.getApplicationContext()).queryAll();
    } else {
      cursor = FavouriteDao.getInstance(activity.getApplicationContext()).queryAll();
    }

    List<CartoonBean> cartoons = new ArrayList<>();
    try {
      while (cursor != null && cursor.moveToNext()) {
        CartoonBean cartoon = new CartoonBean();
        String id = cursor.getString(cursor.getColumnIndex("parentId"));
        String name = cursor.getString(cursor.getColumnIndex("parentName"));
        String image = cursor.getString(cursor.getColumnIndex("image"));
        // Long.valueOf throws NumberFormatException on a null or non-numeric id, which ends the
        // load; the finally block still closes the cursor.
        cartoon.id = Long.valueOf(id);
        cartoon.name = name;
        cartoon.fengmian = image;
        cartoons.add(cartoon);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return cartoons;
  }

  /**
   * fixedData is filled before super.onItemsLoaded runs, so anything that call triggers already
   * sees the new items when the adapter reads the count.
   */
  @Override protected void onItemsLoaded(List<CartoonBean> data) {
    activity.fixedData.addCartoons(data);
    super.onItemsLoaded(data);
    activity.updatePageIndicator();
  }

  /**
   * Span count 2 with orientation 0 (horizontal) gives two rows that scroll sideways. The grid
   * places consecutive positions top, bottom, top, bottom down each column.
   */
  @Override public RecyclerView.LayoutManager createLayoutManager(Context context) {
    return new PosterLayoutManager(this, context, 2, 0, false);
  }

  class FavorAndHistoryAdapter extends BaseListImpl.StableIdAdapter {

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((FavorAndHistoryItemHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    public FavorAndHistoryItemHolder createHolder(ViewGroup parent, int viewType) {
      return new FavorAndHistoryItemHolder(LayoutInflater.from(activity)
          .inflate(R.layout.item_album, parent, false), viewType);
    }

    // items fill each page column by column, two rows of six
    public void bindHolder(FavorAndHistoryItemHolder holder, int position) {
      // Worked example: position 1 gives index 1, so actualIndex is 0 + 6 + 0 = 6 on the bottom
      // row. Position 2 gives 0 + 0 + 1 = 1 on the top row. Position 13 gives 12 + 6 + 0 = 18.
      int page = position / 12;
      int index = position % 12;
      int actualIndex = page * 6 * 2
          + (index % 2) * 6
          + index / 2;

      if (actualIndex < activity.fixedData.getCount()) {
        holder.item.bindData(activity.fixedData, actualIndex);
      }
    }

    @Override public int getItemCount() {
      // Rounds up to whole pages of twelve. With 13 items this gives (13 + 11) / 12 * 12 = 24, and
      // with 0 items it gives 0.
      return (activity.fixedData.getCount() + 12 - 1) / 12 * 12;
    }

    @Override public int getItemViewType(int position) {
      int page = position / 12;
      int index = position % 12;
      int actualIndex = page * 6 * 2
          + (index % 2) * 6
          + index / 2;
      // The same remap as bindHolder. Type 1 marks a padding slot, so placeholder holders are only
      // recycled among themselves and keep their invisibility.
      return actualIndex < activity.fixedData.getCount() ? 0 : 1;
    }

    class FavorAndHistoryItemHolder extends RecyclerView.ViewHolder {

      ItemAlbum item;

      public FavorAndHistoryItemHolder(View itemView, int viewType) {
        super(itemView);
        item = (ItemAlbum) itemView.findViewById(R.id.item);
        item.setRatio(0.75f, RatioLayout.BorderMode.BorderWidth);
        // The size comes from the RecyclerView's measured width at the time the holder is created.
        // For example, a width of 1200 and a space_1 of 10 give (1200 + 60) / 6 = 210.
        item.setFixedSize(
                (recyclerView.getMeasuredWidth() + activity.getResources().getDimensionPixelSize(R.dimen.space_1) * 6) / 6);
        if (viewType != 0) itemView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
