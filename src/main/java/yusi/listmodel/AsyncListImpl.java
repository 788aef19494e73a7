/*
 * Loads a list once through an AsyncTask and reports its progress through the inherited state
 * machine. startFetch and onRefresh each start a new LoadTask only when none exists or the last
 * one has finished. The task runs loadItems off the main thread, stores the result in items and
 * calls onItemsLoaded, which dispatches the state and stops the refresh indicator. loadTask and
 * items together decide the state: no task gives StateNeedFetch, an empty list gives StateEmpty,
 * and any other list gives StateNew.
 */
package yusi.listmodel;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

public abstract class AsyncListImpl<T> extends BaseListImpl implements SwipeRefreshLayout.OnRefreshListener {
    public List<T> getItems() {
        return items;
    }

    /**
     * Stays null until the first load delivers, so isEmpty and isNew both read false before then.
     */
    List<T> items;

    class LoadTask extends AsyncTask<Void, Void, List<T>> {
        @Override
        protected List<T> doInBackground(Void... params) {
            return loadInBackground(params);
        }

        protected void onPostExecute(List<T> model) {
            deliverResult(model);
        }

        protected List<T> loadInBackground(Void... params) {
            return loadItems();
        }

        /**
         * A task cancelled by clearScrollListeners is skipped here, so a late result cannot
         * overwrite items or change views after teardown.
         */
        protected void deliverResult(List<T> data) {
            if (!isCancelled())  {
                items = data;
                onItemsLoaded(items);
            }
        }
    }

    protected void onItemsLoaded(List<T> data) {
        // Passes null because a successful load has no message, and getState now yields StateEmpty
        // or StateNew from the stored items.
        dispatchState(null);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    LoadTask loadTask;

    protected abstract List<T> loadItems();

    /**
     * Clearing loadTask makes the next getState yield StateNeedFetch, so the following dispatch
     * starts a fresh load.
     */
    public void reset() {
        items = null;
        loadTask = null;
    }

    @Override
    public boolean isUnprepared() {
        return false;
    }

    @Override
    public boolean isNeedFetch() {
        // Only true before any task was created, so a finished task keeps the state past
        // StateNeedFetch.
        return loadTask == null;
    }

    @Override
    public boolean isEmpty() {
        return items != null && items.size() == 0;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isNew() {
        return items != null;
    }

    @Override
    public boolean isFetching() {
        // Reached only while items is still null, because getState checks isEmpty and isNew first.
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    @Override
    public void startFetch() {
        // An AsyncTask runs once, so a new instance is made, while a pending or running task is
        // left alone to avoid a second concurrent load.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadTask();
            loadTask.execute();
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onScrolledToEnd() {

    }

    @Override
    public void clearScrollListeners() {
        super.clearScrollListeners();
        // Only a running task is cancelled, passing true so its worker thread may be interrupted.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        // 刷新事件 需要 重载  但是不要关闭刷新指示器 等待响应给出数据了
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadTask();
            loadTask.execute();
        }
    }
}
