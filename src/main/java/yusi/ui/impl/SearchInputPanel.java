/*
 * Runs the on-screen keyboard for SearchActivity, a six-column grid of single-character keys that
 * shows either A to Z or 0 to 9 depending on activity.symbolMode. onAttach rebuilds both key
 * lists, and getList picks one each time the adapter asks, so a change to symbolMode takes effect
 * on the next adapter query. Pressing a key appends its label to the activity's key text field and
 * immediately searches with the whole text.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yusi.R;
import yusi.listmodel.SimpleListImpl;

class SearchInputPanel extends SimpleListImpl
{
    final SearchActivity activity;
    
    /**
     * After onAttach there are 26 letters and 10 digits. Before it, both lists are empty and the
     * grid shows no keys.
     */
    ArrayList<String> letters = new ArrayList<String>();
    ArrayList<String> digits = new ArrayList<String>();
    
    SearchInputPanel(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected List getList()
    {
        return activity.symbolMode ? digits : letters;
    }
    
    @Override
    public void onAttach()
    {
        // Clearing first keeps repeated attaches from duplicating the keys.
        letters.clear();
        digits.clear();
        
        for (char c = 'A'; c <= 'Z'; c++)
        {
            letters.add(String.valueOf(c));
        }
        
        for (int i = 0; i < 10; i++)
        {
            digits.add(String.valueOf(i));
        }
    }
    
    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return new InputAdapter();
    }
    
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context)
    {
        // With six columns, letters fill four full rows plus two keys on a fifth, and digits fill
        // one row plus four keys.
        return new GridLayoutManager(context, 6);
    }
    
    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return new InputSpacingDecoration(this);
    }
    
    class InputAdapter extends SimpleListAdapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
        {
            bindItem((InputHolder)vh, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }
        
        public InputHolder createHolder(ViewGroup parent, int viewType)
        {
            return new InputHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_input, parent, false));
        }
        
        public void bindItem(InputHolder holder, int position)
        {
            // Position indexes whichever list symbolMode selects now. getItemCount uses the same
            // getList call, so the two agree as long as symbolMode does not change between them.
            String c = (String)getList().get(position);
            
            holder.label.setText(c);
        }
        
        @Override
        public int getItemCount()
        {
            return getList().size();
        }
        
        class InputHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            TextView label;
            
            public InputHolder(View item)
            {
                super(item);
                
                label = (TextView)item.findViewById(R.id.text);
                item.setOnClickListener(this);
            }
            
            @Override
            public void onClick(View v)
            {
                // The key is taken from the label, so the handler works the same for letters and
                // digits.
                String name = label.getText().toString();
                activity.key.append(name);
                String key = activity.key.getText().toString();
                // Each press searches with the full accumulated text. For example, pressing A then
                // B searches "A" and then "AB".
                activity.search(key);
            }
        }
    }
}
