/*
 * Keeps a server-paged list whose end is known from page and item totals that subclasses read from
 * each response. loadMore asks the superclass for the next page unless isEnd holds, and load then
 * appends the page's items, records the totals through updateState and advances pageIndex. Every
 * page request carries the next 1-based page number from createParams. reset, reload and clear
 * return the list to page zero. saveState and restoreState carry the paging counters across a
 * Parcel.
 */
package yusi.struct.paging;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.JavaBean;

public abstract class OffsetPagedList<T extends JavaBean> extends DataSource<T> implements PagedSource<T> {
    public static final int PAGE_SIZE = 20;

    /**
     * Set from the flag passed to the previous load call; when true, the next load call clears the
     * list before appending.
     */
    private boolean reloading;
    /**
     * Zero means no total is known yet, which hasMore treats apart from a real total.
     */
    private int totalPages = 0;
    private int totalItems = 0;
    private int pageIndex = 0;
    /**
     * Holds the items of every page loaded so far, in load order; getSize and getItem read from
     * it.
     */
    public ArrayList<Object> items = new ArrayList();

    @Override
    public int getSize() {
        return items.size();
    }

    public int getTotalItems() {
        return totalItems;
    }

    @Override
    public boolean isEmpty() {
        // True when the superclass reports empty, or when a load has finished and produced no
        // items.
        return super.isEmpty() || isLoaded() && getSize() == 0;
    }

    @Override
    public Object getItem(int pos) {
        // A position outside the loaded range yields null instead of an exception.
        if(pos >= 0 && pos < items.size()) {
            return items.get(pos);
        } else {
            return null;
        }
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        // The server page number is 1-based, so with pageIndex 0 the first request sends page=1,
        // and after two loads it sends page=3.
        params.putInt("page", getPageIndex()+1);
        params.putInt("num", PAGE_SIZE);
        params.putInt("pagecount", PAGE_SIZE);
        return params;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * With no known total, more pages are assumed unless the list is empty; with a total, more
     * remain while pageIndex < totalPages, so totalPages 3 gives false after the third load.
     */
    @Override
    public boolean hasMore() {
        boolean more = true;
        if(totalPages == 0) {
            if(isEmpty()) {
                more = false;
            }
        } else if(pageIndex >= totalPages) {
            more = false;
        }
        return more;
    }

    /**
     * The first argument becomes totalItems and the second becomes totalPages; load passes
     * countItems and countPages here, and each call counts one more loaded page.
     */
    protected void updateState(final int numAdded, final int nextOffset, final int pageSize) {
        totalItems = numAdded;
        totalPages = nextOffset;
        pageIndex++;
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
        // A load in progress or a failed one is never treated as the end, so loadMore may still
        // retry after an error; nor is a list with no page loaded yet.
        return !isLoading() && !hasError() && getPageIndex() > 0 && (getPageIndex()>=totalPages || isSinglePage());
    }

    @Override
    public void reload() {
        // Calls the superclass reset rather than this class's reset, so the items stay visible
        // until load clears them on seeing pageIndex 0.
        super.reset();
        pageIndex=0;
        loadMore();
    }

    @Override
    public void clear() {
        pageIndex = 0;
        totalPages = 0;
        totalItems = 0;
        items.clear();
    }

    @Override
    protected void load(boolean reloading, T param) {
        // The list is replaced, not appended to, for the first page or after a reload; param is
        // then kept as the current data.
        if(pageIndex == 0 || this.reloading) {
            clear();
            data = param;
        }
        // Stored after the check above, so this flag takes effect on the next load call.
        this.reloading = reloading;

        List<?> page = loadPage(param);
        // Totals come from the response object, not from the page; a null page counts as zero
        // items.
        updateState(countItems(param), countPages(param), page == null?0:page.size());
        if(page != null) {
            items.addAll(page);
        }
    }

    @Override
    public void refresh() {
        // When getRequests() is non-empty, the list restarts from page one instead of using the
        // superclass refresh.
        if(getRequests().size() > 0) {
            reload();
        } else {
            super.refresh();
        }
    }

    @Override
    protected void restoreState(Parcel in) {
        super.restoreState(in);
        // Reads must follow the order written in saveState: totalPages, totalItems, pageIndex,
        // then reloading.
        totalPages = in.readInt();
        totalItems = in.readInt();
        pageIndex = in.readInt();
        reloading = in.readInt() > 0;
    }

    @Override
    protected void saveState(Parcel out) {
        super.saveState(out);
        out.writeInt(totalPages);
        out.writeInt(totalItems);
        out.writeInt(pageIndex);
        out.writeInt(reloading ? 1 : 0);
    }

    /** A source whose first page holds everything: no more pages are asked for. */
    protected boolean isSinglePage() {
        return false;
    }

    /**
     * Supplies totalPages from a loaded response; hasMore and isEnd compare pageIndex against it.
     */
    protected abstract int countPages(T param);
    protected abstract int countItems(T param);
}
