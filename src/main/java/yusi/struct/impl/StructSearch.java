/*
 * Runs a paged keyword search against the word-list endpoint as an offset-paged list. The page
 * items come from data, and the totals come from total_pages and total_count. The keyword is sent
 * as the info parameter. Changing the keyword resets paging so results from different searches
 * don't mix. Parcelling writes the base state, the items and the keyword, and the Parcel
 * constructor reads them back in that order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.BaseBean;
import yusi.struct.bean.CartoonBean;
import yusi.struct.bean.VideoBean;
import yusi.struct.paging.OffsetPagedList;
import yusi.struct.paging.RequestParams;

public class StructSearch extends OffsetPagedList<StructSearch.StructBean> implements Parcelable {

    private String keyword;

    public static class StructBean extends BaseBean {
        public List<CartoonBean> data;
        public int total_pages;
        public int total_count;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/getwordlist";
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
        // If no keyword has been set, info is sent with a null value.
        params.put("info", keyword);
        return params;
    }

    /**
     * reset runs after the keyword is stored, so any page loaded next uses the new keyword from
     * offset zero.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reset();
    }

    /**
     * Treats null and "" the same way, so callers can skip a search before any keyword is set.
     */
    public boolean isKeywordEmpty() {
        return keyword == null || keyword.length() == 0;
    }

    /*
    ===========================================================
    Parcelable
    ===========================================================
    */

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order (base state, items, keyword) must stay identical to the Parcel constructor's
        // reads.
        saveState(dest);
        dest.writeList(items);
        dest.writeString(keyword);
    }

    public StructSearch() {
    }

    protected StructSearch(Parcel in) {
        restoreState(in);
        // The list is allocated first because readList only appends into an existing list.
        items = new ArrayList<>();
        in.readList(items, VideoBean.class.getClassLoader());
        keyword = in.readString();
    }

    public static final Creator<StructSearch> CREATOR = new Creator<StructSearch>() {
        public StructSearch createFromParcel(Parcel source) {
            return new StructSearch(source);
        }

        public StructSearch[] newArray(int size) {
            return new StructSearch[size];
        }
    };
}
