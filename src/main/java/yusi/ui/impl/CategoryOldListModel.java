/*
 * Shows a category's videos in a four-column vertical grid backed by the activity's
 * categoryOldData, with the title taken from the intent. A click opens PlayerActivity with the
 * list and the clicked position. Unlike CategoryListModel, it only sets the type on the data here
 * and makes no load call.
 */
package yusi.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yusi.R;
import yusi.listmodel.BaseListImpl;
import yusi.listmodel.StructListImpl;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemMain;

class CategoryOldListModel extends StructListImpl{

    final CategoryOldActivity activity;

    CategoryOldListModel(CategoryOldActivity activity) {
        this.activity=activity;
    }
    @Override
    public DataSource createStruct() {
        // The type comes from the intent's "id" extra, 0 when absent, and is set before the struct
        // is returned.
        activity.categoryOldData.setType(activity.getIntent().getLongExtra("id",0));
        return activity.categoryOldData;
    }

    @Override
    public void bind(Context context,Object ctrl,int methodTag) {
        super.bind(context,ctrl,methodTag);
        // The title is read from the intent's "title" extra after the base binding.
        activity.barTitle.setText(activity.getIntent().getStringExtra("title"));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CategoryOldItemDecoration(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // With the two-argument constructor, the grid is vertical, not reversed, and has four
        // spans.
        return new GridLayoutManager(context,4);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CategoryOldAdapter();
    }

    class CategoryOldAdapter extends BaseListImpl.StableIdAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CategoryOldViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        public CategoryOldViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View item= LayoutInflater.from(activity).inflate(R.layout.item_main,parent,false);
            return new CategoryOldViewHolder(item);
        }

        public void bindItem(CategoryOldViewHolder holder, int position) {
            holder.item.bindData(activity.categoryOldData,position);
            // ItemMain sets its own listener on bind, so the holder is set again after it.
            holder.item.setOnClickListener(holder);
        }

        @Override
        public int getItemCount() {
            // The count follows categoryOldData directly, with no padding cells.
            return activity.categoryOldData.getCount();
        }

        class CategoryOldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            ItemMain item;
            public CategoryOldViewHolder(View item) {
                super(item);
                this.item=item.findViewById(R.id.item);
            }

            /**
             * getAdapterPosition() gives -1 if the holder has lost its position, and that value is
             * passed as the index.
             */
            @Override
            public void onClick(View v) {
                // A video plays from this list, at its position.
                activity.startActivity(new Intent(activity, PlayerActivity.class)
                        .putExtra("struct", activity.categoryOldData).putExtra("index", getAdapterPosition()));
            }
        }
    }
}
