/*
 * Reads and writes the watch-history table through the ContentResolver and MyProvider, with one
 * row per series id. saveOrUpdate inserts a new series or refreshes lastTime of a known one.
 * getLastPartId and getLastChapterNum read the stored episode back, and queryAll lists series
 * newest first. One instance is shared per process, and its synchronized methods keep the
 * check-then-write in saveOrUpdate from interleaving with other calls on it.
 */
package yusi.data.history;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import yusi.data.db.HistoryInfo;

public class HistoryDao {
    private static HistoryDao instance = null;
    private ContentResolver resolver;

    private HistoryDao(Context context) {
        this.resolver = context.getContentResolver();
    }

    public static HistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDao(context);
        }
        return instance;
    }

    /**
     * An existing row keeps its partId, partName and chapter_num, and only lastTime changes.
     * getLastPartId and getLastChapterNum therefore return the values from the first save.
     */
    public synchronized void saveOrUpdate(HistoryInfo info) {
        if (isExist(info.getParentId())) {
            updateTime(info);
        } else {
            Uri uri = HistoryInfo.HISTORY_URI;
            ContentValues values = new ContentValues();
            values.put("parentId", info.getParentId());
            values.put("partId", info.getPartId());
            values.put("image", info.getImage());
            values.put("parentName", info.getParentName());
            values.put("partName", info.getPartName());
            values.put("lastTime", info.getLastTime());
            values.put("chapter_num", info.getChapterNum());
            this.resolver.insert(uri, values);
        }
    }

    public synchronized long getLastPartId(String parentId) {
        Uri uri = HistoryInfo.HISTORY_URI;
        long partId = 0;
        // An aggregate query without GROUP BY always returns one row, and SQLite takes the bare
        // partId from the row holding max(_id). For example, rows _id 4 with partId "12" and _id 9
        // with partId "15" give 15. With no matching row both values are NULL, so partIdStr is
        // null and 0 is returned.
        Cursor cursor = this.resolver.query(uri, new String[]{"max(_id)","partId"}, "parentId=?", new String[]{parentId}, null);
        if (cursor.moveToNext()) {
            String partIdStr =cursor.getString(cursor.getColumnIndex("partId"));
            if(partIdStr!=null){
                // Expects the stored partId text to be a decimal number; it is kept as text
                // because the column type is char.
                partId=Long.parseLong(partIdStr);
            }
        } else {
            partId=0;
        }
        cursor.close();
        return partId;
    }
    public synchronized int getLastChapterNum(String parentId) {
        Uri uri = HistoryInfo.HISTORY_URI;
        int chapterNum=0;
        // Same single-row aggregate as getLastPartId, here reading chapter_num from the row with
        // the highest _id.
        Cursor cursor = this.resolver.query(uri, new String[]{"max(_id)","chapter_num"}, "parentId=?", new String[]{parentId}, null);
        if (cursor.moveToNext()) {
            chapterNum=cursor.getInt(cursor.getColumnIndex("chapter_num"));
        } else {
            chapterNum=0;
        }
        cursor.close();
        return chapterNum;
    }

    public synchronized void updateTime(HistoryInfo info) {
        Uri uri = HistoryInfo.HISTORY_URI;
        ContentValues values = new ContentValues();
        values.put("lastTime", info.getLastTime());
        String[] selectionArgs = new String[]{info.getParentId()};
        this.resolver.update(uri, values, "parentId=?", selectionArgs);
    }

    public synchronized boolean isExist(String parentId) {
        Uri uri = HistoryInfo.HISTORY_URI;

        String[] projection = new String[]{"count(*)"};
        String selections = "parentId=?";
        String[] selectionArgs = new String[]{parentId};

        // Unlike FavouriteDao.isExist, an exception from this query reaches the caller.
        Cursor cursor = this.resolver.query(uri, projection, selections, selectionArgs, null);
        int count = 0;
        if ((cursor != null) && (cursor.moveToFirst())) {
            count = cursor.getInt(0);
            cursor.close();
        }
        return count != 0;
    }

    public synchronized void deleteByParentId(String parentId) {
        Uri uri = HistoryInfo.HISTORY_URI;
        String[] selectionArgs = new String[]{parentId};
        this.resolver.delete(uri, "parentId=?", selectionArgs);
    }

    public synchronized void clear() {
        Uri uri = HistoryInfo.HISTORY_URI;
        this.resolver.delete(uri, null, null);
    }

    /**
     * The caller owns the returned cursor; HistoryList.fromCursor closes it.
     */
    public synchronized Cursor queryAll() {
        Uri uri = HistoryInfo.HISTORY_URI;

        String[] projection = new String[]{"*"};
        String sortOrder = "lastTime desc";

        return this.resolver.query(uri, projection, null, null, sortOrder);
    }
}
