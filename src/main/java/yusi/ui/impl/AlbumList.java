/*
 * Drives the search-result grid for SearchKeyActivity, showing the activity's searchKeyData as
 * album cards in a horizontal two-row paged grid. createStruct sets the keyword from the "key"
 * intent extra before it returns the shared data source. bind sets the bar title and attaches a
 * scroll listener, and each data result refreshes the page indicator. The adapter pads the count
 * to whole pages of 12 and remaps positions so that items read across rows within a page. Padding
 * slots get view type 1 and stay invisible.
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
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemAlbum;
import yusi.ui.widget.RatioLayout;

class AlbumList extends StructListImpl
{
    final SearchKeyActivity activity;
    
    AlbumList(SearchKeyActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public DataSource createStruct()
    {
        // The keyword is set on the shared data source before it is handed over, so the source
        // reflects this activity's intent extra.
        activity.searchKeyData.setKeyword(activity.getIntent().getStringExtra("key"));
        
        return activity.searchKeyData;
    }
    
    @Override
    public void bind(Context context, Object arg, int state)
    {
        super.bind(context, arg, state);
        
        // The title is a fixed prefix followed by the same "key" extra.
        activity.barTitle.setText("搜索："+activity.getIntent().getStringExtra("key"));
        
        // Scroll state changes also refresh the page indicator, through AlbumScrollListener.
        recyclerView.addOnScrollListener(new AlbumScrollListener(this));
    }
    
    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return new AlbumAdapter();
    }
    
    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return new AlbumSpacingDecoration(this);
    }
    
    @Override
    public void onStructResult(DataListener listener, DataListener.DataEvent event, String msg)
    {
        super.onStructResult(listener, event, msg);
        
        activity.updatePageIndicator();
    }
    
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context)
    {
        // Two rows, scrolling horizontally, not reversed, using the custom focus scrolling in
        // AlbumLayoutManager.
        return new AlbumLayoutManager(this, context, 2, GridLayoutManager.HORIZONTAL, false);
    }
    
    class AlbumAdapter extends StructListAdapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
        {
            bindItem((AlbumHolder)vh, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }
        
        public AlbumHolder createHolder(ViewGroup parent, int viewType)
        {
            return new AlbumHolder(LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false), viewType);
        }
        
        public void bindItem(AlbumHolder holder, int position)
        {
            // Trace: position 13 gives page 1 and offset 1, so pos = 12 + 6 + 0 = 18. Position 14
            // gives offset 2, so pos = 12 + 0 + 1 = 13.
            int page = position / 12;
            int offset = position % 12;
            
            // The card at position 0 requests focus whenever it is bound, so a loaded grid starts
            // with a focused item.
            if (position == 0)
            {
                holder.itemView.requestFocus();
            }
            
            // Pages of 2 rows x 6 columns are laid out column by column; map to row order
            int pos = page * 6 * 2 + offset % 2 * 6 + offset / 2;
            
            // Padding slots past the data count are left unbound.
            if (pos < activity.searchKeyData.getCount())
            {
                holder.albumView.bindData(activity.searchKeyData, pos);
            }
        }
        
        // Rounded up to whole pages of 12
        @Override
        public int getItemCount()
        {
            // Example: 13 items give (13 + 11) / 12 * 12 = 24 slots. 0 items give 0.
            return (activity.searchKeyData.getCount() + 12 - 1) / 12 * 12;
        }
        
        @Override
        public int getItemViewType(int position)
        {
            int page = position / 12;
            int offset = position % 12;
            
            int pos = page * 6 * 2 + offset % 2 * 6 + offset / 2;
            
            // Must use the same mapping as bindItem, so that type 1 marks exactly the slots
            // bindItem leaves empty.
            return pos < activity.searchKeyData.getCount() ? 0 : 1;
        }
        
        class AlbumHolder extends RecyclerView.ViewHolder
        {
            ItemAlbum albumView;
            
            public AlbumHolder(View item, int viewType)
            {
                super(item);
                
                albumView = (ItemAlbum)item.findViewById(R.id.item);
                albumView.setRatio(0.75f, RatioLayout.BorderMode.BorderWidth);
                
                // Divides the list's measured width among six columns and adds one space_1 per
                // column. space_1 is the dimension AlbumSpacingDecoration applies as a negative
                // inset. The width is read at holder creation, so an unmeasured list contributes
                // zero.
                albumView.setFixedSize((recyclerView.getMeasuredWidth() + activity.getResources().getDimensionPixelSize(R.dimen.space_1) * 6) / 6);
                
                // INVISIBLE keeps the padding cell's space, so the cells that follow stay aligned
                // to their page.
                if (viewType != 0)
                {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
