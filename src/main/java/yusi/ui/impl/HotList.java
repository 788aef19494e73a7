/*
 * Shows the activity's hotData as a two-column grid of clickable titles for SearchActivity,
 * followed by one feedback cell that holds a QR code image. The adapter reports one item more than
 * the data count, and the last position gets view type 1. HotSpanSizeLookup stretches that
 * position across both columns. Tapping a title opens SearchKeyActivity with the title as the
 * "key" extra.
 */
package yusi.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructHot;
import yusi.struct.paging.DataSource;
import yusi.util.DeviceUtil;

class HotList extends StructListImpl
{
    final SearchActivity activity;
    
    HotList(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public DataSource createStruct()
    {
        return activity.hotData;
    }
    
    @Override
    public void bind(Context context, Object arg, int state)
    {
        super.bind(context, arg, state);
        
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
    }
    
    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return new HotAdapter();
    }
    
    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        // Returning null means no spacing decoration for this grid.
        return null;
    }
    
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context)
    {
        // Two columns; the span of each item comes from HotSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        
        layoutManager.setSpanSizeLookup(new HotSpanSizeLookup(this));
        
        return layoutManager;
    }
    
    class HotAdapter extends StructListAdapter<RecyclerView.ViewHolder>
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Type 0 is a hot title. Any other type is the single feedback cell.
            if (viewType == 0)
            {
                return new HotItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_hot, parent, false));
            }
            else
            {
                return new FeedbackHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_feedback, parent, false));
            }
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // The type is recomputed from the position, so hotData.getItem is reached only for
            // positions below the data count.
            if (getItemViewType(position) == 0)
            {
                StructHot.StructBean.ItemBean bean = (StructHot.StructBean.ItemBean)activity.hotData.getItem(position);
                
                HotItemHolder hotHolder = (HotItemHolder)holder;
                
                hotHolder.titleView.setText(bean.value);
            }
            else
            {
                // The feedback cell is set to GONE whenever it is bound, in addition to the device
                // check in its holder.
                holder.itemView.setVisibility(View.GONE);
            }
        }
        
        // One extra trailing item for the feedback view
        @Override
        public int getItemCount()
        {
            return activity.hotData.getCount() + 1;
        }
        
        @Override
        public int getItemViewType(int position)
        {
            // Example: 4 hot items give a count of 5, so position 4 is type 1 and positions 0 to 3
            // are type 0.
            return (position + 1) == getItemCount() ? 1 : 0;
        }
        
        class FeedbackHolder extends RecyclerView.ViewHolder
        {
            ImageView qrCode;
            
            public FeedbackHolder(View item)
            {
                super(item);
                
                // Depends only on DeviceUtil, so the check is made once per holder.
                if(DeviceUtil.shouldHideFeedback())
                {
                    item.setVisibility(View.GONE);
                }
                
                qrCode = (ImageView)item.findViewById(R.id.qrcode);
                
                // The bitmap is read from the activity when the holder is created, not when it is
                // bound.
                qrCode.setImageBitmap(activity.qrCodeBitmap);
            }
        }
        
        class HotItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            TextView titleView;
            
            public HotItemHolder(View item)
            {
                super(item);
                
                titleView = (TextView)item.findViewById(R.id.text);
                titleView.setOnClickListener(this);
            }
            
            @Override
            public void onClick(View v)
            {
                // Uses the holder's current adapter position, so the bean matches the data at
                // click time rather than at bind time.
                StructHot.StructBean.ItemBean bean = (StructHot.StructBean.ItemBean)activity.hotData.getItem(this.getAdapterPosition());
                
                Intent intent = new Intent(activity, SearchKeyActivity.class);
                intent.putExtra("key", bean.value);
                activity.startActivity(intent);
            }
        }
    }
}
