package yusi.struct.paging;

import yusi.struct.bean.JavaBean;

//instead of paging manually reloads all data just like pulling down on UITableView
public abstract class RefreshablePagedList<T extends JavaBean> extends PagedList<T> {

    /*one page load sets endReached = true*/
    @Override
    protected void load(boolean reloading, T param) {
        // Every load starts from an empty list, so the single page returned replaces all earlier
        // items.
        clear();
        super.load(reloading, param);
        // Set after the load so the next loadMore is refused until loadMore below clears it again.
        endReached = true;
    }

    /* endReached = false -> loadMore
       restart indices*/
    @Override
    public void loadMore() {
        // Resets only DataSource state; the items stay visible until the next load clears them.
        super.reset();
        //dirty hack to make superclass load another page
        endReached = false;
        // Restarting at zero makes the request ask for page 1 again.
        pageIndex = 0;
        super.loadMore();
    }
}
