/*
 * Holds one watch-history or favourite entry, and defines the content URIs and column names used
 * by the DAO classes and list builders. An entry is built from values before HistoryDao or
 * FavouriteDao saves it. It can also be rebuilt from a cursor row read back through MyProvider,
 * which registers its URIs with this class's AUTHORITY.
 */
package yusi.data.db;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public class HistoryInfo {
    
    /**
     * MyProvider registers its URIs under this string and SearchInfo repeats it, so the three must
     * stay equal.
     */
    public static final String AUTHORITY = "com.jufeng.funnycartoon";
    
    /**
     * The path segment is the table name, which MyProvider maps to TYPE_HISTORY. FAVOURITE_URI
     * maps to TYPE_FAVOURITE the same way.
     */
    public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + DatabaseHelper.TABLE_HISTORY);
    public static final Uri FAVOURITE_URI = Uri.parse("content://" + AUTHORITY + "/" + DatabaseHelper.TABLE_FAVOURITE);

    /**
     * Leaves chapterNum at 0. Only the history table stores a chapter number.
     */
    public HistoryInfo(String parentId,String parentName,String partId,String partName,String image ,long lastTime ) {
        this.parentId = parentId;
        this.partId = partId;
        this.parentName = parentName;
        this.partName = partName;
        this.image = image;
        this.lastTime = lastTime;
    }
    public HistoryInfo(String parentId,String parentName,String partId,String partName,String image ,long lastTime ,int chapterNum) {
        this.parentId = parentId;
        this.partId = partId;
        this.parentName = parentName;
        this.partName = partName;
        this.image = image;
        this.lastTime = lastTime;
        this.chapterNum=chapterNum;
    }

    /**
     * Reads the current row only, so the cursor must already be positioned on it. getColumnIndex
     * returns -1 for any of the six columns the cursor lacks. chapterNum is not read here;
     * HistoryDao.getLastChapterNum reads it separately.
     */
    public HistoryInfo( Cursor cursor) {
        this.parentId = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PARENT_ID));
        this.partId = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PART_ID));
        this.parentName = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PARENT_NAME));
        this.partName = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PART_NAME));
        this.image = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.IMAGE));
        this.lastTime = cursor.getLong(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.LAST_TIME));
    }


    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    /**
     * 系列ID
     */
    private String parentId;

    /**
     * 系列名称
     */
    private String parentName;

    /**
     * 集数ID
     */
    private String partId;

    /**
     * 集数名称
     */
    private String partName;

    /**
     * 系列缩略图
     */
    private String image;

    /**
     * 最后编辑时间
     */
    private long lastTime;

    /**
     * 第几集
     */
    private int chapterNum;

    public String getParentId() {
        return parentId;
    }

    public String getPartId() {
        return partId;
    }

    /**
     * Used to sort rows newest first in the DAO queryAll methods. updateTime refreshes it on a
     * repeat save.
     */
    public long getLastTime() {
        return lastTime;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPartName() {
        return partName;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "historyInfo [parentId=" + parentId + ", parentName="
                + parentName + ", partId=" + partId + ", lastTime=" + lastTime
                + "]";
    }

    /**
     * Column names shared by the history and favourite tables; CHAPTER_NUM exists only in
     * history_info. BaseColumns adds _ID.
     */
    public static final class HistoryInfoColumns implements BaseColumns {
        private HistoryInfoColumns() {
        }

        public static final String PARENT_ID = "parentId";
        public static final String PART_ID = "partId";
        public static final String PARENT_NAME = "parentName";
        public static final String PART_NAME = "partName";
        public static final String IMAGE = "image";
        public static final String LAST_TIME = "lastTime";
        public static final String CHAPTER_NUM = "chapter_num";

    }
}
