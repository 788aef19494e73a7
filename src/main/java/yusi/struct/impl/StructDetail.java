/*
 * Loads one item's details by id. createParams adds id to the base parameters, and each response
 * yields an info block plus a list of related cartoons. loadPage hands the related list to the
 * RefreshablePagedList base as its page items. load also copies info and that same list into
 * public fields for direct reading. Parceling writes the base saved state followed by items.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.CartoonBean;
import yusi.struct.bean.JavaBean;

public class StructDetail extends RefreshablePagedList<StructDetail.StructBean> implements Parcelable {

    /**
     * Set only by load, and holds the info from the most recent response.
     */
    public StructBean.InfoBean info;
    /**
     * The same list object that loadPage returns for that response, assigned in load.
     */
    public List<CartoonBean> relatedList;

    private long id;

    public static class StructBean implements JavaBean {

        public List<CartoonBean> relative;
        public InfoBean info;

        /**
         * Parcelable so an info block can be passed on its own; its constructor and writeToParcel
         * must keep the same field order.
         */
        public static class InfoBean implements Parcelable {
            public long id;
            public String name;
            public String type;
            public int status;
            public int num;
            public String author;
            public String picture;
            public long hit;
            public String introduction;
            public String update_time;
            public long play_id;

            /**
             * The field order here, such as status before author before type, differs from
             * declaration order and must mirror writeToParcel exactly.
             */
            protected InfoBean(Parcel in) {
                id = in.readLong();
                name = in.readString();
                status = in.readInt();
                author = in.readString();
                type = in.readString();
                picture = in.readString();
                hit = in.readLong();
                introduction = in.readString();
                update_time = in.readString();
                num = in.readInt();
                play_id = in.readLong();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(name);
                dest.writeInt(status);
                dest.writeString(author);
                dest.writeString(type);
                dest.writeString(picture);
                dest.writeLong(hit);
                dest.writeString(introduction);
                dest.writeString(update_time);
                dest.writeInt(num);
                dest.writeLong(play_id);
            }

            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };
        }
    }

    /**
     * createParams reads this value, so it must be set before the request that should use it.
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected String getUrl() {
        return "http://www.api-host.example/?urlparam=tv/cartoon/detail";
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        params.putLong("id", id);
        return params;
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        return bean.relative;
    }

    /**
     * The base load runs first, then info and relatedList are overwritten from this response, so
     * they reflect the latest load.
     */
    @Override
    protected void load(boolean isRefresh, StructBean bean) {
        super.load(isRefresh, bean);
        info = bean.info;
        relatedList = bean.relative;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        saveState(dest);
        dest.writeList(items);
    }

    public StructDetail() {
    }

    /**
     * Reads the base state first and items second, the same order writeToParcel uses; reversing
     * either side would misread both.
     */
    protected StructDetail(Parcel in) {
        restoreState(in);
        items = in.readArrayList(CartoonBean.class.getClassLoader());
    }

    public static final Creator<StructDetail> CREATOR = new Creator<StructDetail>() {
        @Override
        public StructDetail createFromParcel(Parcel in) {
            return new StructDetail(in);
        }

        @Override
        public StructDetail[] newArray(int size) {
            return new StructDetail[size];
        }
    };
}
