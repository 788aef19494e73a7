/*
 * Keeps a server-paged list that finds its end from page sizes rather than from totals. load
 * appends each page and sets endReached when a page is empty, null or shorter than PAGE_SIZE.
 * loadMore does nothing once endReached is set. A failed load also sets endReached; reload or
 * clear lets paging start again from the first page.
 */
package yusi.struct.paging;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.JavaBean;

public abstract class PagedList<T extends JavaBean> extends DataSource<T> implements PagedSource<T> {

    protected static final int PAGE_SIZE = 20;

    protected int pageIndex = 0;
    protected boolean endReached = false;
    /**
     * Holds the items of every loaded page in order; getSize and getItem read from it.
     */
    public ArrayList<Object> items = new ArrayList();
    private boolean reloading;

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || isLoaded() && getSize() == 0;
    }

    @Override
    public Object getItem(int pos) {
        if(pos >= 0 && pos < items.size()) {
            return items.get(pos);
        } else {
            return null;
        }
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        params.putInt("page", getPageIndex()+1);
        params.putInt("num", PAGE_SIZE);
        params.putInt("pagecount", PAGE_SIZE);
        return params;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public boolean hasMore() {
        return !endReached;
    }

    /*full paged list reset*/
    @Override
    public void reset() {
        super.reset();
        clear();
    }

    @Override
    public void loadMore() {
        if (!isEnd()) {
            super.loadMore();
        }
    }

    @Override
    public boolean isEnd() {
        return endReached;
    }

    @Override
    public void reload() {
        super.reset();
        // Calls the superclass reset so the items remain until load clears them on seeing
        // pageIndex 0; endReached is cleared here so that loadMore is allowed.
        endReached = false;
        pageIndex=0;
        loadMore();
    }

    @Override
    public void clear() {
        pageIndex = 0;
        items.clear();
        endReached = false;
    }

    @Override
    protected void onLoadFailed(String error) {
        super.onLoadFailed(error);
        // Stops further loadMore calls after an error until reload or clear resets the flag.
        endReached = true;
    }

    @Override
    protected void load(boolean reloading, T param) {
        // Starts a fresh list for the first page or after a reload; otherwise the page is
        // appended.
        if(pageIndex == 0 || this.reloading) {
            clear();
            data = param;
        }
        this.reloading = reloading;
        // Incremented before loadPage runs, so during loadPage getPageIndex() already counts the
        // page being loaded.
        pageIndex++;

        List<?> page = loadPage(param);
        if(page != null && page.size() > 0) {
            items.addAll(page);
            // A full page of 20 keeps paging open; a page of 7 marks the end, as does an empty or
            // null page.
            if(page.size() < PAGE_SIZE) {
                endReached = true;
            }
        } else {
            endReached = true;
        }
    }

    @Override
    public void refresh() {
        // When getRequests() is non-empty, the list restarts from page one; otherwise the
        // superclass refresh is used.
        if(getRequests().size() > 0) {
            reload();
        } else {
            super.refresh();
        }
    }

    @Override
    protected void restoreState(Parcel in) {
        super.restoreState(in);
        // Must read in the order saveState writes: endReached, pageIndex, then reloading.
        endReached = in.readInt() > 0;
        pageIndex = in.readInt();
        reloading = in.readInt() > 0;
    }

    @Override
    protected void saveState(Parcel out) {
        super.saveState(out);
        out.writeInt(endReached ? 1 : 0);
        out.writeInt(pageIndex);
        out.writeInt(reloading ? 1 : 0);
    }

}
