/*
 * Loads the favourite records from the local database and shows them as a horizontally scrolling
 * grid two rows high, in pages of eight. Rows read from the cursor become CartoonBeans and are
 * appended to the activity's fixedData, which the adapter reads. Adapter positions are padded to
 * whole pages and remapped so each page reads row by row, and padding slots stay invisible.
 * Binding also sets the title bar and shows the clear-favourites button. Finished loads and
 * changes in scroll state refresh the page indicator.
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
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.BaseListImpl;
import yusi.struct.bean.CartoonBean;
import yusi.ui.widget.ItemMain;
import yusi.ui.widget.RatioLayout;

class FavorListModel extends AsyncListImpl<CartoonBean> {
  FavorListModel(FavorActivity activity) {
    this.activity = activity;
  }

  final FavorActivity activity;

  /**
   * The base bind runs first. The scroll listener is then added to the list's RecyclerView, and
   * the activity's title and delete button are set to the favourites wording and made visible.
   */
  @Override public void bind(Context context, Object container, int invisibilityMode) {
    super.bind(context, container, invisibilityMode);
    activity.barTitle.setText("我的收藏");
    recyclerView.addOnScrollListener(new FavorScrollListener(this));
    activity.delete.setVisibility(View.VISIBLE);
    activity.delete.setText("清空收藏");
  }

  @Override public RecyclerView.Adapter createAdapter() {
    return new FavorAdapter();
  }

  @Override public RecyclerView.ItemDecoration createItemDecoration() {
    return new FavorItemDecoration(this);
  }

  /**
   * Each row's parentId, parentName and image columns fill id, name and fengmian. A null cursor
   * yields an empty list.
   */
  @Override protected List<CartoonBean> loadItems() {
    Cursor cursor = FavouriteDao.getInstance(activity.getApplicationContext()).queryAll();
    List<CartoonBean> cartoons = new ArrayList<>();
    try {
      while (cursor != null && cursor.moveToNext()) {
        CartoonBean cartoon = new CartoonBean();
        String id = cursor.getString(cursor.getColumnIndex("parentId"));
        String name = cursor.getString(cursor.getColumnIndex("parentName"));
        String image = cursor.getString(cursor.getColumnIndex("image"));
        // A null or non-numeric id makes Long.valueOf throw NumberFormatException. The cursor is
        // still closed in finally.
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
   * fixedData is filled before super.onItemsLoaded, so the adapter's count already includes the
   * new items for anything that call triggers.
   */
  @Override protected void onItemsLoaded(List<CartoonBean> data) {
    activity.fixedData.addCartoons(data);
    super.onItemsLoaded(data);
    activity.updatePageIndicator();
  }

  @Override public RecyclerView.LayoutManager createLayoutManager(Context context) {
    // Orientation 0 is horizontal, so the two spans are rows. The grid fills each column top then
    // bottom before moving right.
    return new FavorLayoutManager(this, context, 2, 0, false);
  }

  class FavorAdapter extends BaseListImpl.StableIdAdapter {

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((FavorItemHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    public FavorItemHolder createHolder(ViewGroup parent, int viewType) {
      return new FavorItemHolder(LayoutInflater.from(activity)
          .inflate(R.layout.item_main, parent, false), viewType);
    }

    // items fill each page column by column, two rows of four
    public void bindHolder(FavorItemHolder holder, int position) {
      // Example: position 1 gives index 1, so actualIndex is 0 + 4 + 0 = 4 on the bottom row.
      // Position 2 gives 1 on the top row, and position 9 gives 8 + 4 + 0 = 12.
      int page = position / 8;
      int index = position % 8;
      int actualIndex = page * 4 * 2
          + (index % 2) * 4
          + index / 2;
      if (actualIndex < activity.fixedData.getCount()) {
        holder.item.bindData(activity.fixedData, actualIndex);
      }
    }

    @Override public int getItemCount() {
      // Rounds up to whole pages of eight. For example, 5 items give (5 + 7) / 8 * 8 = 8 slots,
      // and 0 items give 0.
      return (activity.fixedData.getCount() + 8 - 1) / 8 * 8;
    }

    @Override public int getItemViewType(int position) {
      int page = position / 8;
      int index = position % 8;
      int actualIndex = page * 4 * 2
          + (index % 2) * 4
          + index / 2;
      // Uses the same remap as bindHolder. Type 1 marks padding, so those holders are created
      // invisible and are never bound to data.
      return actualIndex < activity.fixedData.getCount() ? 0 : 1;
    }

    class FavorItemHolder extends RecyclerView.ViewHolder {
      ItemMain item;
      public FavorItemHolder(View itemView, int viewType) {
        super(itemView);
        item = (ItemMain) itemView.findViewById(R.id.item);
        item.setRatio(1.778f, RatioLayout.BorderMode.BorderHeight);
        // Sizes each card from the RecyclerView's measured width at the time the holder is
        // created. For example, a width of 1280 gives (int) (1280 / 1.778 / 4) = 179.
        item.setFixedSize((int) (recyclerView.getMeasuredWidth() / 1.778f / 4.0f));
        if (viewType != 0) itemView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
