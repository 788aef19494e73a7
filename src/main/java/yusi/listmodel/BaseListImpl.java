/*
 * Base for lists shown in a RecyclerView. bind wires the optional views, builds the adapter,
 * layout manager and decoration through overridable hooks, and adds scroll listeners. getState
 * asks the subclass predicates in a fixed order, and dispatchState maps the resulting state onto
 * the wait, empty and error views before notifying the adapter. Swipe and refresh both lead to the
 * subclass's onRefresh, and EndScrollListener calls onScrolledToEnd when scrolling stops at the
 * last item.
 */
package yusi.listmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import yusi.R;
import yusi.ui.widget.ItemDecorations;
import yusi.util.ImageLoaderUtil;

/**
 * 提供 应用于 RecycleView 的默认绑定
 */
public abstract class BaseListImpl implements SwipeRefreshLayout.OnRefreshListener, ListModel {
    /**
     * Uses the position as the stable id, so the item at position 3 gets id 3, and an insertion
     * above it shifts its id.
     */
    static public abstract class StableIdAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public StableIdAdapter() {
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Optional, so every use checks for null.
     */
    @Nullable
    @Bind(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    // 可取得列表当前应该处理的状态
    @Override
    public ListState getState() {
        // The first true predicate wins, so order is a rule: isUnprepared comes first and later
        // checks may assume a prepared source, and a list both empty and fetching reports
        // StateEmpty. StateUnkown falls through dispatchState with no view change.
        return isUnprepared() ? ListState.StateUnprepare :
                isNeedFetch() ? ListState.StateNeedFetch :
                        isEmpty() ? ListState.StateEmpty :
                                isError() ? ListState.StateError :
                                        isNew() ? ListState.StateNew :
                                                isFetching() ? ListState.StateFetching : ListState.StateUnkown;
    }
    // 回调 控制视图状态
    @Override
    public void onUnprepared() {

    }
    @Override
    public void onNeedFetch() {
        // Fetching starts before the wait view shows, so a subclass that finishes synchronously
        // still has its result dispatched later.
        startFetch();
        hideEmptyView();
        hideErrorView();
        showWait();
    }
    @Override
    public void showEmptyState(String hint) {
        hideWait();
        hideErrorView();
        showEmptyView(hint);
    }
    @Override
    public void showErrorState(String detail) {
        hideWait();
        hideEmptyView();
        showErrorView(detail);
    }
    @Override
    public void onNew() {
        hideErrorView();
        hideWait();
        hideEmptyView();
    }
    @Override
    public void onFetching() {
        hideEmptyView();
        hideErrorView();
        showWait();
    }
    @Override
    public void dispatchState(String msg) {
        // 总是通知adapter数据变化
        switch (getState()) {
            case StateUnprepare:
                onUnprepared();
                break;
            case StateNeedFetch:
                onNeedFetch();
                break;
            case StateEmpty:
                showEmptyState(msg);
                break;
            case StateError:
                showErrorState(msg);
                break;
            case StateNew:
                onNew();
                break;
            case StateFetching:
                onFetching();
                break;
        }
        // Runs after every state, including StateUnkown, so rows redraw even when no view changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Bind(R.id.wait)
    protected View mWait;
    @Override
    public void showWait() {
        if (mWait != null) mWait.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWait() {
        if (mWait != null) mWait.setVisibility(View.GONE);
    }

    @Nullable
    @Bind(android.R.id.empty)
    protected View mEmpty;

    @Override
    public void showEmptyView(String hint) {
        if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        if (mEmpty != null) mEmpty.setVisibility(View.GONE);
    }

    @Nullable
    @Bind(R.id.retry)
    protected View mError;

    @Override
    public void showErrorView(String reason) {
        if (mError != null) mError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        if (mError != null) mError.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDecorations.LineDecoration();
    }

    public RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;

    /**
     * view must be an Activity, View or Dialog that contains the RecyclerView with id resId, since
     * recyclerView is used right after this lookup.
     */
    @Override
    public void bind(Context context, Object view, int resId) {
        if (view instanceof Activity) {
            ButterKnife.bind(this, (Activity) view);
            recyclerView = ButterKnife.findById((Activity) view, resId);
        } else if (view instanceof View) {
            ButterKnife.bind(this, (View) view);
            recyclerView = ButterKnife.findById((View) view, resId);
        } else if (view instanceof Dialog) {
            ButterKnife.bind(this, (Dialog) view);
            recyclerView = ButterKnife.findById((Dialog) view, resId);
        }
        // The adapter is created here once per bind and kept in a field that dispatchState and
        // notifyDataChanged also use.
        adapter = createAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        // One listener detects the list end, and the other pauses image loading while scrolling.
        recyclerView.addOnScrollListener(new EndScrollListener());
        recyclerView.addOnScrollListener(new ImageLoaderUtil.ScrollPauseListener());

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // A null decoration from createItemDecoration means none is added.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Turns the indicator on before onRefresh, and the subclass turns it off once a result
     * arrives.
     */
    public void refresh() {
        // 启动刷新指示器
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Removes every scroll listener on the view, including both that bind added, and requires bind
     * to have run first.
     */
    @Override
    public void clearScrollListeners() {
        recyclerView.clearOnScrollListeners();
    }

    /**
     * 到达了列表的末尾位置
     */
    public class EndScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Loading on idle instead of on each onScrolled call triggers at most one
                    // request per stop at the end.
                    if (atEnd) onScrolledToEnd();
                    break;
            }
        }

        public boolean atEnd = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Reads the outer field's layout manager; any LinearLayoutManager subclass is handled,
            // and other managers leave atEnd unchanged.
            RecyclerView.LayoutManager lm = BaseListImpl.this.recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int position = llm.findLastVisibleItemPosition();
                int total = llm.getItemCount();
                // With 20 items, last visible position 19 gives true and 18 gives false, and an
                // empty list never counts as at the end.
                atEnd = total > 0 && position >= total - 1;
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
