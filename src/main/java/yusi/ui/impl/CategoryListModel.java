/*
 * Shows the videos of the chosen category in a three-column vertical grid backed by the activity's
 * categoryData, which CategoryTabModel also uses and reloads when a tab is clicked. It starts the
 * first load itself and sets the title from the intent. A click opens PlayerActivity with the
 * whole list and the clicked position.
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

class CategoryListModel extends StructListImpl{

    final CategoryActivity activity;

    CategoryListModel(CategoryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void bind(Context context,Object ctrl,int methodTag) {
        super.bind(context,ctrl,methodTag);
        // Makes the list itself unfocusable, leaving its items as the focus targets.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        activity.bar_title.setText(activity.getIntent().getStringExtra("title"));
    }

    @Override
    public DataSource createStruct() {
        // Starts a load with the intent's "id" extra (0 if absent), 0 as the second argument and
        // false as the third; a tab click makes the same call with its tid and the hottest-button
        // state.
        activity.categoryData.load(activity.getIntent().getLongExtra("id",0),0,false);
        return activity.categoryData;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CategoryItemDecoration(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context,3,RecyclerView.VERTICAL,false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CategoryAdapter();
    }

    class CategoryAdapter extends BaseListImpl.StableIdAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CategoryViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View item= LayoutInflater.from(activity).inflate(R.layout.item_main,parent,false);
            return new CategoryViewHolder(item);
        }

        public void bindItem(CategoryViewHolder holder, int position) {
            holder.item.bindData(activity.categoryData,position);
            // ItemMain sets its own listener on bind, so the holder is set again after it.
            holder.item.setOnClickListener(holder);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared categoryData, so it changes when a tab click reloads
            // it.
            return activity.categoryData.getCount();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            ItemMain item;
            public CategoryViewHolder(View item) {
                super(item);
                this.item=item.findViewById(R.id.item);
            }

            /**
             * getAdapterPosition() gives -1 if the holder is no longer bound to a position, and
             * that value is passed as the index.
             */
            @Override
            public void onClick(View v) {
                // A video plays from this list, at its position.
                activity.startActivity(new Intent(activity, PlayerActivity.class)
                        .putExtra("struct", activity.categoryData).putExtra("index", getAdapterPosition()));
            }
        }
    }
}
