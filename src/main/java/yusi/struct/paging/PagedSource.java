/*
 * Declares the calls a paged list offers: item access, loading a page, and paging state and
 * control.
 */
package yusi.struct.paging;

import java.util.List;

public interface PagedSource<T> {
    /*returns num loaded items*/
    int getSize();
    Object getItem(int pos);
    List<?> loadPage(T params);
    int getPageIndex();
    boolean hasMore();
    boolean isEnd();
    void reload();
    void clear();
}
