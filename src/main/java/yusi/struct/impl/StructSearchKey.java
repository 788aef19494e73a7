/*
 * Runs a paged keyword search against the search endpoint as an offset-paged list. The page items
 * come from data, and the totals come from total_pages and total_count. The keyword is sent as the
 * info parameter. Setting a new keyword resets paging. Parcelling stores the base state, the items
 * and the keyword in a fixed order, and the Parcel constructor reads them back in that order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.BaseBean;
import yusi.struct.bean.CartoonBean;
import yusi.struct.paging.OffsetPagedList;
import yusi.struct.paging.RequestParams;

public class StructSearchKey extends OffsetPagedList<StructSearchKey.StructBean> implements Parcelable {

    private String keyword;

    public static class StructBean extends BaseBean {
        public List<CartoonBean> data;
        public int total_pages;
        public int total_count;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/search";
    }

    public List<?> loadPage(StructBean bean) {
        return bean.data;
    }

    @Override
    protected int countPages(StructBean bean) {
        return bean.total_pages;
    }

    @Override
    protected int countItems(StructBean bean) {
        return bean.total_count;
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        // The keyword is read when the request is built. If it was never set, info is sent as
        // null.
        params.put("info", keyword);
        return params;
    }

    /**
     * Calling reset here drops pages from the previous keyword before the next load.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reset();
    }

    /*
    ===========================================================
    Parcelable
    ===========================================================
    */

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match restoreState, readList and readString in the Parcel
        // constructor.
        saveState(dest);
        dest.writeList(items);
        dest.writeString(keyword);
    }

    public StructSearchKey() {
    }

    protected StructSearchKey(Parcel in) {
        restoreState(in);
        items = new ArrayList<>();
        // Items are read with CartoonBean's class loader, which matches the CartoonBean list that
        // loadPage returns.
        in.readList(items, CartoonBean.class.getClassLoader());
        keyword = in.readString();
    }

    public static final Creator<StructSearchKey> CREATOR = new Creator<StructSearchKey>() {
        public StructSearchKey createFromParcel(Parcel source) {
            return new StructSearchKey(source);
        }

        public StructSearchKey[] newArray(int size) {
            return new StructSearchKey[size];
        }
    };

}
