/*
 * Shows the activity's home data source as a horizontal two-row grid of tiles. The same home
 * object serves as the list model's struct and as the source the adapter counts and binds from.
 * The first tile spans both rows through MainSpanSizeLookup, and each tile marks itself selected
 * and grows slightly while focused. MainLayoutManager and MainItemDecoration supply the scrolling
 * and the overlap that go with this.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemMain;
import yusi.ui.widget.RatioLayout;

class MainListModel extends StructListImpl {
    final MainActivity activity;

    MainListModel(MainActivity activity) {
        this.activity = activity;
    }

    public DataSource createStruct() {
        // Returns the activity's existing home source instead of building a new one, so the list
        // model and the adapter share it.
        return this.activity.home;
    }

    public RecyclerView.Adapter createAdapter() {
        return new MainListModel.MainAdapter();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new MainItemDecoration(this);
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Span count 2 in orientation 0 makes two rows, and MainSpanSizeLookup lets position 0
        // take both.
        GridLayoutManager gridLayoutManager = new MainLayoutManager(this, context, 2, 0, false);
        gridLayoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this));
        return gridLayoutManager;
    }

    class MainAdapter extends StructListImpl.StructListAdapter {
        MainAdapter() {
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((MainListModel.MainAdapter.MainViewHolder) holder, position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return this.createItemView(viewGroup, viewType);
        }

        public MainListModel.MainAdapter.MainViewHolder createItemView(ViewGroup viewGroup, int viewType) {
            return new MainListModel.MainAdapter.MainViewHolder(LayoutInflater.from(MainListModel.this.activity).inflate(R.layout.item_main, viewGroup, false), viewType);
        }

        public void bindItem(MainListModel.MainAdapter.MainViewHolder holder, int position) {
            // Binding reads from home by adapter position directly, with no remapping.
            holder.itemView.bindData(MainListModel.this.activity.home, position);
            // The first item takes focus when bound, so the grid always opens with a focused
            // element; a tile that has focus keeps it.
            if (position == 0 && !getRecyclerView().hasFocus()) {
                holder.itemView.setSelected(true);
                holder.itemView.requestFocus();
            }

        }

        public int getItemCount() {
            // The count comes straight from home, with no padding cells.
            return MainListModel.this.activity.home.getCount();
        }

        class MainViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener, View.OnClickListener,
                View.OnFocusChangeListener {
            ItemMain itemView;

            public MainViewHolder(View view, int viewType) {
                super(view);
                this.itemView = (ItemMain) view.findViewById(R.id.item);
                // The same 0.905 ratio is set on the inner item and on the root view, which must
                // itself be a RatioLayout or the cast fails.
                this.itemView.setRatio(0.905F, RatioLayout.BorderMode.BorderHeight);
                ((RatioLayout) view).setRatio(0.905F, RatioLayout.BorderMode.BorderHeight);
                // The holder listens to its own root view for clicks and focus changes.
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onClick(View view) {

            }

            public void onFocusChange(View view, boolean hasFocus) {
                // Selected state follows focus; gaining focus animates the tile to 105% size, and
                // losing focus animates it back to 100%.
                view.setSelected(hasFocus);
                if (hasFocus) {
                    view.animate().scaleX(1.05F).scaleY(1.05F).start();
                } else {
                    view.animate().scaleX(1.0F).scaleY(1.0F).start();
                }

            }

            class MainItemHolder {
                ItemMain itemView;

                MainItemHolder() {
                }
            }
        }
    }
}
