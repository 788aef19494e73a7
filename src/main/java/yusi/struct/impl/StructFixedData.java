/*
 * A paged list with no network source: getUrl and loadPage return null, and items are supplied in
 * memory through addCartoons, which also marks the list loaded and sets its status. Parceling
 * saves the base state and then items, which are read back in that order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import yusi.struct.paging.DataListener;
import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.bean.CartoonBean;
import yusi.struct.bean.JavaBean;
import yusi.struct.bean.VideoBean;

public class StructFixedData extends RefreshablePagedList<JavaBean> implements Parcelable {

    @Override
    public List<?> loadPage(JavaBean bean) {
        return null;
    }

    @Override
    protected String getUrl() {
        return null;
    }

    /**
     * Appends to any existing items. A null or empty argument leaves items unchanged but still
     * sets loaded and reports Status_Empty, while a non-empty one reports Status_Success. Returns
     * this so calls can be chained.
     */
    public StructFixedData addCartoons(List<CartoonBean> cartoons) {
        if (cartoons != null) {
            items.addAll(cartoons);
        }
        loaded = true;
        setStatus(cartoons != null && cartoons.size() > 0 ? DataListener.Status.Status_Success : DataListener.Status.Status_Empty);
        return this;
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

    public StructFixedData() {
    }

    protected StructFixedData(Parcel in) {
        restoreState(in);
        items = in.readArrayList(VideoBean.class.getClassLoader());
    }

    public static final Creator<StructFixedData> CREATOR = new Creator<StructFixedData>() {
        @Override
        public StructFixedData createFromParcel(Parcel in) {
            return new StructFixedData(in);
        }

        @Override
        public StructFixedData[] newArray(int size) {
            return new StructFixedData[size];
        }
    };
}
