/*
 * Loads a list of videos for one type as a single page. isSinglePage returns true, createParams
 * adds type to the base paging parameters, and the count and page hooks read total_pages,
 * total_count and list straight from the response. It does not override load, so the base class
 * handles each response. Its Parcel form appends the base class's saved state after type and
 * items.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import yusi.struct.paging.OffsetPagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.JavaBean;
import yusi.struct.bean.VideoBean;

public class StructCategoryOld extends OffsetPagedList<StructCategoryOld.StructBean> implements Parcelable {
    private long type;

    public static class StructBean implements JavaBean {

        public List<VideoBean> list;
        public int total_count;
        public int total_pages;
    }

    @Override
    protected int countPages(StructBean bean) {
        return getTotalPages((StructBean) bean);
    }

    @Override
    public List loadPage(StructBean bean) {
        return getVideoList((StructBean) bean);
    }

    @Override
    protected int countItems(StructBean bean) {
        return getTotalCount((StructBean) bean);
    }

    /**
     * createParams reads this value, so a new one applies to the next request.
     */
    public void setType(long type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {
        return "http://www.api-host.example/?urlparam=together/tv/lists20141230";
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        params.putLong("type", type);
        return params;
    }

    @Override
    protected boolean isSinglePage() {
        return true;
    }

    public List<?> getVideoList(StructBean bean) {
        return bean.list;
    }

    protected int getTotalPages(StructBean bean) {
        return bean.total_pages;
    }

    protected int getTotalCount(StructBean bean) {
        return bean.total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is type, items, then saveState; the Parcel constructor reads them in the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(type);
        dest.writeList(items);
        saveState(dest);
    }

    public StructCategoryOld() {
    }

    /**
     * readArrayList replaces items with a new list built from the Parcel, and then restoreState
     * reads the base state that was written last.
     */
    protected StructCategoryOld(Parcel in) {
        type = in.readLong();
        items = in.readArrayList(VideoBean.class.getClassLoader());
        restoreState(in);
    }

    public static final Creator<StructCategoryOld> CREATOR = new Creator<StructCategoryOld>() {
        @Override
        public StructCategoryOld createFromParcel(Parcel in) {
            return new StructCategoryOld(in);
        }

        @Override
        public StructCategoryOld[] newArray(int size) {
            return new StructCategoryOld[size];
        }
    };
}
