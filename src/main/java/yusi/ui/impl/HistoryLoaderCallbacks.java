/*
 * Loads the saved search history for SearchActivity through a CursorLoader over
 * SearchInfo.CONTENT_URI, newest lastTime first. When loading finishes, each cursor row becomes a
 * SearchInfo in the activity's historyList, replacing the earlier contents, and the list model is
 * told to refresh. A loader reset empties the list and refreshes in the same way.
 */
package yusi.ui.impl;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import yusi.data.search.SearchInfo;

class HistoryLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    final SearchActivity activity;
    
    HistoryLoaderCallbacks(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onLoadFinished(Loader cursorLoader, Object object)
    {
        populateResults(cursorLoader, (Cursor)object);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(activity, SearchInfo.CONTENT_URI, new String[]
            { "*" }, null, null, "lastTime desc");
    }
    
    public void populateResults(Loader<Cursor> loader, Cursor data)
    {
        activity.historyList.clear();
        
        // A null or empty cursor leaves historyList empty, but the refresh below is still
        // dispatched.
        if (data != null && data.moveToFirst())
        {
            do
            {
                SearchInfo item = new SearchInfo(data);
                
                activity.historyList.add(item);
            }
            while (data.moveToNext());
        }
        
        activity.listModel.dispatchState(null);
    }
    
    @Override
    public void onLoaderReset(Loader loader)
    {
        activity.historyList.clear();
        activity.listModel.dispatchState(null);
    }
}
