/*
 * Builds the vertical tab column on the category screen. It shows one entry per category in
 * categoryData.typeList, then a search entry, then a more-MV entry while activity.totalCount is
 * above zero. Clicking a category reloads the shared categoryData for that type, calls
 * dispatchState on a list model and shows or hides the hottest and newest buttons; search and
 * more-MV open their own activities. Each entry that gains focus is stored in focusedView, which
 * CategoryFocusListener uses to hand focus back, and CategoryLinearLayoutManager keeps up and down
 * focus inside the list.
 */
package yusi.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructCategory;
import yusi.struct.paging.DataSource;

class CategoryTabModel extends StructListImpl{

    final CategoryActivity activity;
    /**
     * The last entry view to gain focus; null until one does.
     */
    View focusedView;

    CategoryTabModel(CategoryActivity activity) {
        this.activity=activity;
    }

    @Override
    public DataSource createStruct() {
        // Returns the shared categoryData without loading it; CategoryListModel starts its load.
        return activity.categoryData;
    }

    @Override
    public void bind(Context context,Object ctrl,int methodTag) {
        super.bind(context,ctrl,methodTag);
        // Attached after the base binding so that focus entering the list is redirected to an
        // entry.
        recyclerView.setOnFocusChangeListener(new CategoryFocusListener(this));
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CategoryTabAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new CategoryLinearLayoutManager(this,context,RecyclerView.VERTICAL,false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CategoryTabSpacingDecoration(this);
    }

    class CategoryTabAdapter extends StructListImpl.StructListAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CategoryTabViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        public CategoryTabViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Types 0 and 2 share the category layout; only type 1, search, uses the search
            // layout.
            if(viewType==0) {
                View item = LayoutInflater.from(activity).inflate(R.layout.item_category_vertical, parent, false);
                return new CategoryTabViewHolder(item,viewType);
            }else if(viewType==2){
                View item = LayoutInflater.from(activity).inflate(R.layout.item_category_vertical, parent, false);
                return new CategoryTabViewHolder(item,viewType);
            }else{
                View item = LayoutInflater.from(activity).inflate(R.layout.item_search_vertical, parent, false);
                return new CategoryTabViewHolder(item,viewType);
            }

        }

        public void bindItem(CategoryTabViewHolder holder, int position) {
            int type=getItemViewType(position);
            if(type==0){
                StructCategory.StructBean.DataBean.TypeBean bean=activity.categoryData.typeList.get(position);
                holder.name.setText(bean.tname);
            }else if(type==2){
                // The label is set only while totalCount is positive, the same condition under
                // which the holder looked up moreMv.
                if(activity.totalCount>0)
                    holder.moreMv.setText("\u66f4\u591aMV");
            }
        }

        @Override
        public int getItemCount() {
            // A null typeList gives 0 items, search entry included. E.g. 5 categories give 7 items
            // when totalCount is above 0, and 6 otherwise.
            return activity.totalCount>0?(activity.categoryData.typeList==null?0:activity.categoryData.typeList.size()+2):(activity.categoryData.typeList==null?0:activity.categoryData.typeList.size()+1);
        }


        // type 0: category, 1: search, 2: more MV
        @Override
        public int getItemViewType(int position) {
            // Reads totalCount and the item count on every call. With 7 items, position 5 is
            // search and position 6 is more-MV; with 6 items, position 5 is search.
            if(activity.totalCount>0) {
                if ((position+2) == getItemCount())
                    return 1;
                else if ((position+1) == getItemCount())
                    return 2;
                else
                    return 0;
            }else{
                if ((position +1)== getItemCount()) {
                    return 1;
                } else
                    return 0;
            }
        }

        class CategoryTabViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,View.OnClickListener{
            TextView name,moreMv;
            ImageView search;
            public CategoryTabViewHolder(View item,int viewType) {
                super(item);
                // Only the fields for this holder's view type are looked up; the others stay null
                // and so never match the clicked view in onClick.
                if(viewType==0) {
                    name=item.findViewById(R.id.name);
                    name.setOnClickListener(this);
                    name.setOnFocusChangeListener(this);
                }else if(viewType==1) {

                    search = item.findViewById(R.id.search);
                    search.setOnClickListener(this);
                    search.setOnFocusChangeListener(this);
                }else if(viewType==2&&activity.totalCount>0) {

                    moreMv = item.findViewById(R.id.name);
                    moreMv.setOnClickListener(this);
                    moreMv.setOnFocusChangeListener(this);
                }
            }

            @Override
            public void onClick(View view) {
                if(view==name){
                    int pos=getAdapterPosition();
                    StructCategory.StructBean.DataBean.TypeBean bean=activity.categoryData.typeList.get(pos);
                    activity.categoryId=bean.tid;
                    // Reloads with the intent's "id", the clicked tid and whether the hottest
                    // button is selected. It then calls dispatchState(null) on the first key of
                    // activity.listModels.
                    activity.categoryData.load(activity.getIntent().getLongExtra("id",0),bean.tid,activity.the_hotest.isSelected());
                    ((ListModel) activity.listModels.keySet().iterator().next()).dispatchState(null);

                    // Both buttons follow one rule: hidden when isFirstTypeMatched() is true after
                    // the reload, and visible otherwise.
                    activity.the_hotest.setVisibility(activity.categoryData.isFirstTypeMatched()?View.INVISIBLE:View.VISIBLE);
                    activity.the_newest.setVisibility(!activity.categoryData.isFirstTypeMatched()?View.VISIBLE:View.INVISIBLE);
                }else if(view==search){
                    Intent intent = new Intent(activity, SearchActivity.class);
                    activity.startActivity(intent);
                }else if(view==moreMv){
                    Intent intent = new Intent(activity, MoremvActivity.class);
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onFocusChange(View view, boolean focused) {
                // Records only gains of focus, so focusedView keeps the last focused entry even
                // after focus leaves the list.
                if(focused)
                    focusedView=view;
            }
        }
    }
}
