/*
 * Rebuilds StructVideo objects from a Parcel for StructVideo.CREATOR, reading the strings in the
 * order writeToParcel wrote them.
 */
package yusi.data.db;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readVideo(source);
    }

    @Override
    public Object[] newArray(int size) {
        // The platform calls this when unparcelling arrays; every element of the new array starts
        // as null.
        return createArray(size);
    }

    public StructVideo readVideo(Parcel in) {
        StructVideo video = new StructVideo();
        video.setPartId(in.readString());
        video.setParentName(in.readString());
        video.setPartName(in.readString());
        video.setParentId(in.readString());
        video.setImage(in.readString());
        video.setTitle(in.readString());
        video.setSubtitle(in.readString());
        video.setUrl(in.readString());
        video.setFilePath(in.readString());
        return video;
    }

    public StructVideo[] createArray(int size) {
        return new StructVideo[size];
    }
}
