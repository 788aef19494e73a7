/*
 * Drives the result list for SearchActivity, showing live search results or, when searchData is
 * empty, the saved history in activity.historyList. The count, view type, binding and click
 * handling each check searchData.isEmpty() on their own. They therefore agree only while
 * searchData and historyList stay unchanged between adapter calls. Rows of type "cartoon" use the
 * song layout and all others use the singer layout. Clicking a cartoon opens DetailActivity with
 * its id, and clicking an author opens SearchKeyActivity with the name as key. Clicks on live
 * results also save that entry to the history through SearchDao.
 */
package yusi.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yusi.R;
import yusi.data.search.SearchDao;
import yusi.data.search.SearchInfo;
import yusi.listmodel.StructListImpl;
import yusi.struct.bean.CartoonBean;
import yusi.struct.paging.DataSource;

class SearchResultList extends StructListImpl
{
    final SearchActivity activity;
    
    SearchResultList(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public DataSource createStruct()
    {
        return activity.searchData;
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
        return new ResultAdapter();
    }
    
    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return null;
    }
    
    class ResultAdapter extends StructListAdapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
        {
            bindItem((ResultHolder)vh, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }
        
        public ResultHolder createHolder(ViewGroup parent, int viewType)
        {
            // Type 0 (cartoon) uses item_search_song and every other type uses item_search_singer.
            // Both layouts need an R.id.text view, because ResultHolder looks it up.
            if (viewType == 0)
            {
                return new ResultHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_song, parent, false));
            }
            else
            {
                return new ResultHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_singer, parent, false));
            }
        }
        
        public void bindItem(ResultHolder holder, int position)
        {
            // Without search results the saved search history is shown instead
            if (activity.searchData.isEmpty())
            {
                // The position indexes historyList directly, matching getItemCount, which uses its
                // size in this case.
                SearchInfo searchInfo = activity.historyList.get(position);
                
                holder.titleView.setText(searchInfo.name);
            }
            else
            {
                CartoonBean bean = (CartoonBean)activity.searchData.getItem(position);
                
                holder.titleView.setText(bean.name);
            }
        }
        
        @Override
        public int getItemCount()
        {
            if (activity.searchData.isEmpty())
            {
                // Empty search data with an empty history gives zero rows.
                return activity.historyList.size();
            }
            else
            {
                return activity.searchData.getCount();
            }
        }
        
        @Override
        public int getItemViewType(int position)
        {
            if (activity.searchData.isEmpty())
            {
                SearchInfo searchInfo = activity.historyList.get(position);
                
                // History types are compared ignoring case.
                return searchInfo.type.equalsIgnoreCase("cartoon") ? 0 : 1;
            }
            else
            {
                CartoonBean bean = (CartoonBean)activity.searchData.getItem(position);
                
                // Live results need type1 to be exactly "cartoon". Any other value, including
                // null, yields type 1.
                return "cartoon".equals(bean.type1) ? 0 : 1;
            }
        }
        
        class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            TextView titleView;
            
            public ResultHolder(View item)
            {
                super(item);
                
                titleView = (TextView)item.findViewById(R.id.text);
                titleView.setOnClickListener(this);
            }
            
            @Override
            public void onClick(View v)
            {
                int position = getAdapterPosition();
                
                if (activity.searchData.isEmpty())
                {
                    // In history mode, types other than cartoon and author do nothing on click.
                    SearchInfo searchInfo = activity.historyList.get(position);
                    
                    if (searchInfo.type.equalsIgnoreCase("cartoon"))
                    {
                        List<CartoonBean> cartoonList = new ArrayList<CartoonBean>();
                        
                        for (int i = 0; i < activity.historyList.size(); i++)
                        {
                            CartoonBean cartoonBean = new CartoonBean(searchInfo.id, searchInfo.name, null, searchInfo.type);
                            
                            cartoonList.add(cartoonBean);
                        }
                        
                        // Only the clicked entry's id is passed to DetailActivity.
                        Intent intent = new Intent(activity, DetailActivity.class);
                        intent.putExtra("id", searchInfo.id);
                        activity.startActivity(intent);
                    }
                    else if (searchInfo.type.equalsIgnoreCase("author"))
                    {
                        Intent intent = new Intent(activity, SearchKeyActivity.class);
                        intent.putExtra("key", searchInfo.name);
                        activity.startActivity(intent);
                    }
                }
                else
                {
                    // Live results are matched ignoring case here. Types other than cartoon and
                    // author do nothing.
                    CartoonBean bean = (CartoonBean)activity.searchData.getItem(position);
                    
                    if (bean.type1.equalsIgnoreCase("cartoon"))
                    {
                        // Records the name, id, type and current time through saveOrUpdate.
                        // HistoryLoaderCallbacks later lists history ordered by lastTime
                        // descending, so this entry rises to the top.
                        SearchDao.getInstance(activity).saveOrUpdate(new SearchInfo(bean.name, bean.id, bean.type1, System.currentTimeMillis()));
                        
                        Intent intent = new Intent(activity, DetailActivity.class);
                        intent.putExtra("id", bean.id);
                        activity.startActivity(intent);
                    }
                    else if (bean.type1.equalsIgnoreCase("author"))
                    {
                        // Authors are saved the same way before the keyword search opens.
                        SearchDao.getInstance(activity).saveOrUpdate(new SearchInfo(bean.name, bean.id, bean.type1, System.currentTimeMillis()));
                        
                        Intent intent = new Intent(activity, SearchKeyActivity.class);
                        intent.putExtra("key", bean.name);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }
}
