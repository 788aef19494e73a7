/*
 * Carries one video's data between screens and lists: series and episode ids and names, image,
 * title, subtitle, url, file path, source site and download state. It implements Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel writes the fields in a fixed order, and
 * VideoCreator.readVideo reads them back in that same order. FavouriteList and HistoryList fill
 * only parentId, parentName and image.
 */
package yusi.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class StructVideo implements Parcelable {

    private String partId;
    private String parentName;// 动画名称
    private String partName;// 视频集数名称
    private String parentId;
    private String image;
    private String title;
    private String subtitle;
    private String url;

    private String sourceWebsite;

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    private String downloadState;

    public String getSourceWebsite() {
        return sourceWebsite;
    }

    public void setSourceWebsite(String sourceWebsite) {
        this.sourceWebsite = sourceWebsite;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String filePath;

    /**
     * The platform looks this field up by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<StructVideo> CREATOR = new VideoCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this order must match VideoCreator.readVideo line by
        // line. Swapping two lines here swaps those two values on the reading side.
        dest.writeString(partId);
        dest.writeString(parentName);
        dest.writeString(partName);
        dest.writeString(parentId);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeString(filePath);
    }
}
