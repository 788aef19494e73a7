/*
 * Loads the selected-videos feed as a refreshable paged list, taking the items from the response's
 * small list. Parcelling writes the base paging state first and then the items. The Parcel
 * constructor restores them in that same order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import yusi.struct.bean.JavaBean;
import yusi.struct.bean.VideoBean;
import yusi.struct.paging.RefreshablePagedList;

public class StructHomeOld extends RefreshablePagedList<StructHomeOld.StructBean> implements Parcelable {

    /**
     * Only the small array is mapped, so other response fields are ignored.
     */
    public static class StructBean implements JavaBean {
        public List<VideoBean> small;
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=together/tv/tvselected20141230";
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        return bean.small;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state must come before items, matching restoreState followed by readArrayList
        // in the constructor.
        saveState(dest);
        dest.writeList(items);
    }

    public StructHomeOld() {
    }

    protected StructHomeOld(Parcel in) {
        restoreState(in);
        // readArrayList builds a new list, so items needs no allocation here, unlike the readList
        // calls in the sibling classes.
        items = in.readArrayList(VideoBean.class.getClassLoader());
    }

    public static final Creator<StructHomeOld> CREATOR = new Creator<StructHomeOld>() {
        public StructHomeOld createFromParcel(Parcel source) {
            return new StructHomeOld(source);
        }

        public StructHomeOld[] newArray(int size) {
            return new StructHomeOld[size];
        }
    };
}
