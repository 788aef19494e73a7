package yusi.listmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 特定数据源的列表的实现接口
 */
public interface ListModel {

    // 可提供有限种的状态
    enum ListState {
        /**
         * Declared in the same order getState checks them.
         */
        StateUnprepare, //未准备
        StateNeedFetch, //需要重新拉取
        StateEmpty,    //资讯为空
        StateError,   //获取失败
        StateNew,       //此刻有资讯
        StateFetching, //正在拉取资讯
        /**
         * Reached only when no other check holds.
         */
        StateUnkown//未知状态
    }

    /**
     * view may be an Activity, View or Dialog; resId names the RecyclerView inside it.
     */
    void bind(Context context, Object view, int resId);// 从一个带有特定子视图的view对象 取得绑定

    RecyclerView.LayoutManager createLayoutManager(Context context);// 创建布局管理器

    RecyclerView.Adapter createAdapter();// 创建适配器

    /**
     * May return null for no decoration.
     */
    RecyclerView.ItemDecoration createItemDecoration();// 创建列表装饰器

    ListState getState();// 根据当前状态 得到一个枚举值

    boolean isUnprepared();// 是否没有准备好

    boolean isNeedFetch();// 是不是需要重新拉取信息

    boolean isEmpty();  // *是不是总数为空

    boolean isError(); //当前状态存在失败的情况

    boolean isNew(); //存在新的资讯

    boolean isFetching();//正在拉取新信息

    void onUnprepared();// 处理未准备好的情况

    void onNeedFetch();// 处理需要重新拉取信息的情况

    void showEmptyState(String tips); // 为空(显示空页面)

    void showErrorState(String errmsg); // 错误(提供重试 显示报错信息)

    void onNew();// 处理新项目

    void onFetching();// 拉取新信息(控制滚动到底部做的处理)

    void startFetch();  // 实现告诉外界应该启动拉取操作了

    void showEmptyView(String tips); //为空页面 可以不提供实现

    void hideEmptyView();

    void showErrorView(String errmsg); //失败界面

    void hideErrorView();

    void showWait(); // 等待控制的实现

    void hideWait();

    /**
     * msg becomes the empty hint or error detail, depending on the state.
     */
    void dispatchState(String msg); // 总分器 按当前状态分派处理

    void refresh();// 允许立即刷新

    RecyclerView getRecyclerView();

    void onScrolledToEnd();// 滚动到列表的末尾

    void clearScrollListeners();

    /**
     * Creates the data source, so it must come before getState; until then the list reports itself
     * as unprepared.
     */
    void onAttach();// 当挂载时 附加结构等
    void setRefreshEnabled(boolean enabled);

    void notifyDataChanged();
}
