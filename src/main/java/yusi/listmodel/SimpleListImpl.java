package yusi.listmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Backs lists whose data is already in memory: its fixed predicates make getState return
 * StateEmpty when getList is null or empty, and StateNew otherwise. Fetching and scroll-end do
 * nothing, and bind disables swipe refresh.
 */
public abstract class SimpleListImpl extends BaseListImpl {
    public abstract static class SimpleListAdapter<VH extends RecyclerView.ViewHolder> extends StableIdAdapter<VH> {
    }

    @Override
    public boolean isUnprepared() {
        return false;
    }

    @Override
    public boolean isNeedFetch() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        List list = getList();
        // A null list counts as empty, so the empty view shows until data exists.
        return list == null || list.size() == 0;
    }

    protected abstract List getList();

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isNew() {
        return true;
    }

    @Override
    public boolean isFetching() {
        return false;
    }

    @Override
    public void startFetch() {

    }

    @Override
    public void bind(Context context, Object view, int resId) {
        super.bind(context, view, resId);
        // Runs after super.bind, so the bound SwipeRefreshLayout can be disabled.
        setRefreshEnabled(false);
    }

    @Override
    public void onScrolledToEnd() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onRefresh() {

    }
}
