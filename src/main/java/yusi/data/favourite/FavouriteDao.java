/*
 * Reads and writes the favourites table through the ContentResolver and MyProvider, keyed by
 * series id. One instance is kept per process, and each method is synchronized on it. This keeps
 * the isExist check in saveOrUpdate and the insert or update that follows from interleaving with
 * other calls on this instance. queryAll returns rows newest first.
 */
package yusi.data.favourite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import yusi.data.db.HistoryInfo;

public class FavouriteDao {
    private ContentResolver resolver;

    private static FavouriteDao instance = null;

    /**
     * Keeps only the resolver. The first caller's context supplies it for the life of the process.
     */
    private FavouriteDao(Context context) {
        this.resolver = context.getContentResolver();
    }

    public static FavouriteDao getInstance(Context context) {
        if (instance == null) {
            instance = new FavouriteDao(context);
        }
        return instance;
    }

    /**
     * Stores one row per series. For an existing parentId only lastTime changes, so partId,
     * partName and image stay as first saved.
     */
    public synchronized void saveOrUpdate(HistoryInfo info) {
        if (isExist(info.getParentId())) {
            updateTime(info);
        } else {
            Uri uri = HistoryInfo.FAVOURITE_URI;
            ContentValues values = new ContentValues();
            values.put("parentId", info.getParentId());
            values.put("partId", info.getPartId());
            values.put("image", info.getImage());
            values.put("parentName", info.getParentName());
            values.put("partName", info.getPartName());
            values.put("lastTime", info.getLastTime());
            this.resolver.insert(uri, values);
        }
    }

    public synchronized void updateTime(HistoryInfo info) {
        Uri uri = HistoryInfo.FAVOURITE_URI;

        ContentValues values = new ContentValues();
        values.put("lastTime", info.getLastTime());

        String[] selectionArgs = new String[]{info.getParentId()};
        this.resolver.update(uri, values, "parentId=?", selectionArgs);
    }

    /**
     * Counts the rows with this id. Any exception during the query is swallowed and reported as
     * not present.
     */
    public synchronized boolean isExist(String parentId) {
        Uri uri = HistoryInfo.FAVOURITE_URI;
        int count = 0;
        try {
            String[] projection = new String[]{"count(*)"};
            String selections = "parentId=?";
            String[] selectionArgs = new String[]{parentId};

            Cursor cursor = this.resolver.query(uri, projection, selections, selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                count = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception localException) {
        }

        return count != 0;
    }

    public synchronized void deleteByParentId(String parentId) {
        Uri uri = HistoryInfo.FAVOURITE_URI;
        String[] selectionArgs = new String[]{parentId};
        this.resolver.delete(uri, "parentId=?", selectionArgs);
    }

    public synchronized void clear() {
        Uri uri = HistoryInfo.FAVOURITE_URI;
        this.resolver.delete(uri, null, null);
    }

    /**
     * Returns an open cursor that the caller must close, for example after
     * FavouriteList.fromCursor.
     */
    public synchronized Cursor queryAll() {
        Uri uri = HistoryInfo.FAVOURITE_URI;

        String[] projection = new String[]{"*"};
        String sortOrder = "lastTime desc";

        return this.resolver.query(uri, projection, null, null, sortOrder);
    }
}
