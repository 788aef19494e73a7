/*
 * Loads the cartoon home listing as an offset-paged list and saves it in a Parcelable. Each
 * response supplies the page items, the page and item totals and the category list. The totals are
 * read from the top of the response, and the list is read from the data object. After every load,
 * the category list is also kept in cartoons. Both cartoons and items are written to a parcel and
 * read back in the same order.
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

public class StructHome extends OffsetPagedList<StructHome.StructBean> implements Parcelable {

    /**
     * Response shape: the totals sit at the top level, and the item list is nested under
     * data.type_list.
     */
    public static class StructBean extends BaseBean {
        public DataBean data;
        public int total_pages;
        public int total_count;

        public static class DataBean {
            public List<CartoonBean> type_list;
        }
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/index";
    }

    /**
     * The same type_list becomes both the page items and cartoons. A response without a data
     * object fails here with a NullPointerException.
     */
    public List<?> loadPage(StructBean bean) {
        return bean.data.type_list;
    }

    @Override
    protected int countPages(StructBean bean) {
        return bean.total_pages;
    }

    @Override
    protected int countItems(StructBean bean) {
        return bean.total_count;
    }

    /**
     * The base class handles paging first. Then cartoons is replaced, not appended to, so it holds
     * only the most recent response's list.
     */
    @Override
    protected void load(boolean refresh, StructBean bean) {
        super.load(refresh, bean);
        // others
        cartoons = bean.data.type_list;
    }

    public List<CartoonBean> cartoons;

    /*
    ===========================================================
    Parcelable
    ===========================================================
    */

    @Override public int describeContents() { return 0; }

    /**
     * The write order (cartoons, then items) must match the read order in the Parcel constructor,
     * or the lists come back swapped or corrupt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(cartoons);
        dest.writeList(items);
    }

    public StructHome() {
    }

    /**
     * Lets a caller start with a known category list before any load. Paging state stays at the
     * base defaults.
     */
    public StructHome(List<CartoonBean> cartoons) {
        this.cartoons = cartoons;
    }

    /**
     * Each list is created fresh before readList fills it, because readList adds into an existing
     * list.
     */
    protected StructHome(Parcel in) {
        // others
        cartoons = new ArrayList<CartoonBean>();
        in.readList(cartoons, CartoonBean.class.getClassLoader());
        // base
        items = new ArrayList<>();
        in.readList(items, VideoBean.class.getClassLoader());
    }

    public static final Creator<StructHome> CREATOR = new Creator<StructHome>() {
        public StructHome createFromParcel(Parcel source) {
            return new StructHome(source);
        }

        public StructHome[] newArray(int size) {
            return new StructHome[size];
        }
    };
}
