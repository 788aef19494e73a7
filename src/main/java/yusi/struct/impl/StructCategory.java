/*
 * Pages through episodes for a type and an optional subtype, and also captures the list of
 * subtypes. load(tid, childtid, orderByHit) stores the filter and calls reset. createParams then
 * sends type_id and type_subid, plus order=hit when ordering by hits, on top of the base paging
 * parameters. Each response passes through handleResult, which runs the base load and replaces
 * typeList only on the first page of a query with no subtype. typeList, the filter values and
 * items are written to a Parcel and read back in the same order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.paging.OffsetPagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.BaseBean;
import yusi.struct.bean.JavaBean;
import yusi.struct.bean.VideoBean;

public class StructCategory extends OffsetPagedList<StructCategory.StructBean> implements Parcelable {

    /**
     * Subtypes from the latest first-page response with subTypeId 0; null on a new instance until
     * such a response arrives.
     */
    public List<StructBean.DataBean.TypeBean> typeList;

    private long typeId;

    /**
     * Zero means no subtype filter; handleResult and isFirstTypeMatched both treat it that way.
     */
    private long subTypeId;

    private boolean orderByHit;

    public StructCategory() {
    }

    public static class StructBean extends BaseBean {

        public DataBean data;

        public static class DataBean {

            public int total_count;
            public int total_pages;

            public List<TypeBean> type_list;

            public List<VideoBean> episode_list;

            /**
             * Parcelable so typeList can be written with writeList and read back with this class's
             * loader.
             */
            public static class TypeBean implements Parcelable {
                public long tid;

                public String tname;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(tid);
                    dest.writeString(tname);
                }

                public TypeBean() {
                }

                protected TypeBean(Parcel in) {
                    tid = in.readLong();
                    tname = in.readString();
                }

                public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
                    @Override
                    public TypeBean createFromParcel(Parcel in) {
                        return new TypeBean(in);
                    }

                    @Override
                    public TypeBean[] newArray(int size) {
                        return new TypeBean[size];
                    }
                };
            }

        }

    }

    @Override
    protected int countPages(StructBean bean) {
        return getTotalPages((StructBean) bean);
    }

    @Override
    public List loadPage(StructBean bean) {
        return getEpisodeList((StructBean) bean);
    }

    @Override
    protected void load(boolean isRefresh, StructBean bean) {
        handleResult(isRefresh, (StructBean) bean);
    }

    @Override
    protected int countItems(StructBean bean) {
        return getTotalCount((StructBean) bean);
    }

    /**
     * Replaces all three filter values before reset, so the next request built by createParams
     * uses them together.
     */
    public void load(long tid, long childtid, boolean orderByHit) {
        this.typeId = tid;
        this.subTypeId = childtid;
        this.orderByHit = orderByHit;
        reset();
    }

    /**
     * True when no subtype is selected, or when the selected subtype is the first entry of
     * typeList. For example, with typeList [tid 5, tid 7], subTypeId 5 gives true, 7 gives false,
     * and 0 gives true even when typeList is null or empty.
     */
    public boolean isFirstTypeMatched() {
        return ((typeList != null && typeList.size() > 0) && typeList.get(0).tid == subTypeId) || subTypeId == 0;
    }

    @Override
    protected String getUrl() {
        return "http://www.api-host.example/?urlparam=tv/mv/typeandlist";
    }

    public List<?> getEpisodeList(StructBean bean) {
        return bean.data.episode_list;
    }

    protected int getTotalPages(StructBean bean) {
        return bean.data.total_pages;
    }

    protected int getTotalCount(StructBean bean) {
        return bean.data.total_count;
    }

    /**
     * typeList is replaced only when getPageIndex is at most 1 and subTypeId is 0, so later pages
     * and subtype-filtered responses leave the earlier list in place.
     */
    protected void handleResult(boolean isRefresh, StructBean bean) {
        super.load(isRefresh, bean);
        if (getPageIndex() <= 1 && subTypeId == 0)
            typeList = bean.data.type_list;
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        params.putLong("type_id", typeId);
        params.putLong("type_subid", subTypeId);
        if (orderByHit) {
            params.put("order", "hit");
        }
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(typeList);
        dest.writeLong(typeId);
        dest.writeLong(subTypeId);
        dest.writeInt(orderByHit ? 1 : 0);
        dest.writeList(items);
    }

    /**
     * Reads typeList, typeId, subTypeId, orderByHit, then items, in the order writeToParcel writes them.
     */
    protected StructCategory(Parcel in) {
        typeList = new ArrayList<>();
        in.readList(typeList, StructBean.DataBean.TypeBean.class.getClassLoader());
        typeId = in.readLong();
        subTypeId = in.readLong();
        // orderByHit is turned back into a boolean from the 1 or 0 that writeToParcel stores with
        // writeInt.
        orderByHit = in.readInt() > 0;
        items = new ArrayList<>();
        in.readList(items, VideoBean.class.getClassLoader());

    }

    public static final Creator<StructCategory> CREATOR = new Creator<StructCategory>() {
        @Override
        public StructCategory createFromParcel(Parcel in) {
            return new StructCategory(in);
        }

        @Override
        public StructCategory[] newArray(int size) {
            return new StructCategory[size];
        }
    };
}
