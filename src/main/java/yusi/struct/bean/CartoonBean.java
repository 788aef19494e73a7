/*
 * Parcelable value object for one cartoon entry with an id, name, fengmian and type1, so lists of
 * these can be passed between Android components and rebuilt through CREATOR.
 */
package yusi.struct.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartoonBean implements Parcelable {

    public long id;
    public String name;
    public String fengmian;
    public String type1;

    public CartoonBean() {
    }

    public CartoonBean(long id, String name, String fengmian) {
        this.id = id;
        this.name = name;
        this.fengmian = fengmian;
    }

    public CartoonBean(long id, String name, String fengmian, String type1) {
        this.id = id;
        this.name = name;
        this.fengmian = fengmian;
        this.type1 = type1;
    }

    public CartoonBean(long id, int updateNum, int updateNum1, String name, String fengmian) {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (one long, then three
     * strings); changing either method alone misaligns every later field.
     */
    protected CartoonBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        fengmian = in.readString();
        type1 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(fengmian);
        dest.writeString(type1);
    }

    /**
     * Parcel uses this to rebuild instances; Android requires this static field to be named
     * CREATOR.
     */
    public static final Creator<CartoonBean> CREATOR = new Creator<CartoonBean>() {
        @Override
        public CartoonBean createFromParcel(Parcel x) {
            return new CartoonBean(x);
        }

        @Override
        public CartoonBean[] newArray(int size) {
            return new CartoonBean[size];
        }
    };
}
