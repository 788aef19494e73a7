/*
 * Ties the list views to a DataSource. onAttach creates the source and registers this object as
 * its listener, the state predicates read the source directly, and startFetch, onRefresh and
 * onScrolledToEnd start fetches or reloads. Each result returns through onStructResult, which
 * dispatches the state, stops the refresh indicator and shows failures. clearScrollListeners
 * unregisters from the source.
 */
package yusi.listmodel;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import yusi.struct.paging.DataSource;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.PagedSource;
import yusi.struct.impl.StructRead;

/**
 * 提供 用于响应及追踪 提供列表服务的数据源的状态
 */
public abstract class StructListImpl extends BaseListImpl implements DataListener.OnStructResultListener {

    public abstract static class StructListAdapter<VH extends RecyclerView.ViewHolder> extends StableIdAdapter<VH> {

        @Override
        public int getItemCount() {
            // Returns 0 unless a subclass overrides it, so no rows show by default.
            return 0;
        }
    }

    public abstract DataSource createStruct();

    protected DataSource struct;

    @Override
    public boolean isUnprepared() {
        return struct == null;
    }

    @Override
    public boolean isNeedFetch() {
        // Dereferences struct without a check, which relies on getState testing isUnprepared
        // first.
        return struct.isStale() || struct.isUnloaded();
    }

    @Override
    public boolean isEmpty() {
        return struct.isEmpty();
    }

    @Override
    public boolean isError() {
        return struct.hasError();
    }

    @Override
    public boolean isNew() {
        return struct.hasData();
    }

    @Override
    public boolean isFetching() {
        return struct.isFetching();
    }

    @Override
    public void startFetch() {
        // 可以拉取的动作 = 启动重载/拉取
        if (struct instanceof PagedSource && struct.isStale()) {
            ((PagedSource) struct).reload();
        } else {
            // A non-stale PagedSource also takes this path, as does any non-paged source.
            struct.fetch();
        }
    }

    @Override
    public void onFetching() {
        boolean bShowWait = true;
        if (struct instanceof PagedSource) {
            PagedSource source = (PagedSource) struct;
            // The wait view shows only for page index 0 or below, so fetching page 2 leaves
            // existing rows and views untouched.
            bShowWait = source.getPageIndex() <= 0;
        }
        if (bShowWait) super.onFetching();
    }

    @Override
    public void onScrolledToEnd() {
        // A non-paged source counts as at its end, so scrolling down never fetches more from it.
        boolean atEnd = true;
        if (struct != null) {
            if (struct instanceof PagedSource) {
                atEnd = ((PagedSource)struct).isEnd();
            }
            // Only a source that already has data and more pages fetches again, which keeps an
            // empty or failed list from paging.
            if (struct.hasData() && !atEnd) {
                struct.fetch();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStructResult(DataListener src, DataListener.DataEvent event, String err) {
        // Results from any other source are ignored, because the check is identity against the
        // current struct.
        if (src == struct) {
            dispatchState(err);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A failed request from a StructRead source shows no toast; the error text still
            // reaches dispatchState.
            if (event == DataListener.DataEvent.RequestFail && !(src instanceof StructRead)) {
                if (getRecyclerView() != null) {
                    Toast.makeText(getRecyclerView().getContext(), err, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onAttach() {
        struct = createStruct();
        // A null source stays unregistered, and isUnprepared keeps reporting true.
        if (struct != null) struct.addListener(this);
    }

    @Override
    public void clearScrollListeners() {
        super.clearScrollListeners();
        if (struct != null) struct.removeListener(this);
    }

    @Override
    public void onRefresh() {
        // 刷新事件 需要 重载  但是不要关闭刷新指示器 等待响应给出数据了
        if (struct == null) {
            // No source means no result will arrive, so the indicator is turned off at once.
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
        } else if (struct instanceof PagedSource) {
            ((PagedSource) struct).reload();
        } else {
            struct.fetch();
        }
    }
}
