package yusi.struct.bean;

import android.os.Parcel;

/**
 * An MV video: a CartoonBean (so list items show through ItemMain) with its play type and titles.
 * type 1 is playable.
 */
public class VideoBean extends CartoonBean {

    public int type;
    public String video_name;
    public String tvname;

    public VideoBean() {
    }

    /**
     * Reads in the order writeToParcel writes: the CartoonBean fields first, then type, video_name
     * and tvname.
     */
    protected VideoBean(Parcel in) {
        super(in);
        type = in.readInt();
        video_name = in.readString();
        tvname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(type);
        out.writeString(video_name);
        out.writeString(tvname);
    }

    /**
     * Lets a parcel rebuild a VideoBean rather than a plain CartoonBean.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
