/*
 * Drives the category grid for TypesActivity, showing activity.structTypes as type cards in a
 * horizontal two-row paged grid with four columns per page. bind sets the bar title and attaches a
 * scroll listener. Both scroll-state changes and data results refresh the activity's page
 * indicator. The adapter pads the count to whole pages of 8 and remaps positions so that items
 * read across rows within a page. Padding slots get view type 1 and stay invisible.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructTypes;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemType;
import yusi.ui.widget.RatioLayout;

class TypesList extends StructListImpl
{
    final TypesActivity activity;
    
    TypesList(TypesActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public DataSource createStruct()
    {
        return activity.structTypes;
    }
    
    @Override
    public void bind(Context context, Object arg, int state)
    {
        super.bind(context, arg, state);
        
        // The title is fixed text and does not depend on the data.
        activity.barTitle.setText("全部分类");
        // This listener refreshes the indicator on every scroll state change, the same job
        // AlbumScrollListener does for the album grid.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                activity.updatePageIndicator();
            }
        });
    }
    
    @Override
    public void onStructResult(DataListener listener, DataListener.DataEvent event, String msg)
    {
        super.onStructResult(listener, event, msg);
        activity.updatePageIndicator();
    }
    
    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return new TypesAdapter();
    }
    
    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return new PageSpacingDecoration(this);
    }
    
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context)
    {
        // Two rows, scrolling horizontally, not reversed.
        return new PageGridLayoutManager(this, context, 2, GridLayoutManager.HORIZONTAL, false);
    }
    
    class TypesAdapter extends StructListAdapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
        {
            bindItem((TypeHolder)vh, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }
        
        public TypeHolder createHolder(ViewGroup parent, int viewType)
        {
            return new TypeHolder(LayoutInflater.from(activity).inflate(R.layout.item_type, parent, false), viewType);
        }
        
        public void bindItem(TypeHolder holder, int position)
        {
            // Trace: position 9 gives page 1 and offset 1, so pos = 8 + 4 + 0 = 12. Position 10
            // gives offset 2, so pos = 8 + 0 + 1 = 9.
            int page = position / 8;
            int offset = position % 8;
            
            // Pages of 2 rows x 4 columns are laid out column by column; map to row order
            int pos = page * 4 * 2 + offset % 2 * 4 + offset / 2;
            
            // Padding slots past the data count are left unbound.
            if (pos < activity.structTypes.getCount())
            {
                holder.typeView.setData((StructTypes.StructBean.ItemBean)activity.structTypes.getItem(pos));
            }
        }
        
        // Rounded up to whole pages of 8
        @Override
        public int getItemCount()
        {
            // Example: 9 types give (9 + 7) / 8 * 8 = 16 slots. 0 types give 0.
            return (activity.structTypes.getCount() + 8 - 1) / 8 * 8;
        }
        
        @Override
        public int getItemViewType(int position)
        {
            int page = position / 8;
            int offset = position % 8;
            
            // Must use the same mapping as bindItem, so that type 1 marks exactly the slots
            // bindItem leaves empty.
            int pos = page * 4 * 2 + offset % 2 * 4 + offset / 2;
            
            return pos < activity.structTypes.getCount() ? 0 : 1;
        }
        
        class TypeHolder extends RecyclerView.ViewHolder
        {
            ItemType typeView;
            
            public TypeHolder(View item, int viewType)
            {
                super(item);
                
                typeView = (ItemType)item.findViewById(R.id.item);
                typeView.setRatio(1.778f, RatioLayout.BorderMode.BorderWidth);
                
                // Divides the list's measured width among four columns and adds one space_1 per
                // column. The width is read at holder creation, so an unmeasured list contributes
                // zero.
                typeView.setFixedSize((recyclerView.getMeasuredWidth() + activity.getResources().getDimensionPixelSize(R.dimen.space_1) * 4) / 4);
                
                // INVISIBLE keeps the padding cell's space, so later cells stay aligned to their
                // page.
                if (viewType != 0)
                {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
