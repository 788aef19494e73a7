/*
 * Exposes the history, favourite and search tables of DatabaseHelper as a content provider, so the
 * DAO classes can reach them by URI. Each call matches the URI to a TYPE_ code and turns it into a
 * table name with DatabaseHelper.getTableName. It then runs the SQL and notifies observers of the
 * URI, so cursors returned by query can reload. The download table has no URI here and cannot be
 * reached through this provider.
 */
package yusi.data.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MyProvider extends ContentProvider {

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // 初始化
        URI_MATCHER.addURI(HistoryInfo.AUTHORITY, DatabaseHelper.TABLE_HISTORY, DatabaseHelper.TYPE_HISTORY);
        URI_MATCHER.addURI(HistoryInfo.AUTHORITY, DatabaseHelper.TABLE_FAVOURITE, DatabaseHelper.TYPE_FAVOURITE);
        URI_MATCHER.addURI(HistoryInfo.AUTHORITY, DatabaseHelper.TABLE_SEARCH, DatabaseHelper.TYPE_SEARCH);
    }

    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper. The database file is opened, created or upgraded on the first
        // getWritableDatabase call.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int res = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(DatabaseHelper.getTableName(res), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the URI, so a notifyChange from insert, update or delete tells its
        // observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentResolver contentResolver = getContext().getContentResolver();
        int res = URI_MATCHER.match(uri);
        long id = db.insert(DatabaseHelper.getTableName(res), null, values);
        Uri result = null;
        if (id > 0) {
            result = ContentUris.withAppendedId(uri, id);
            contentResolver.notifyChange(result, null);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentResolver contentResolver = getContext().getContentResolver();
        int res = URI_MATCHER.match(uri);
        int count = db.update(DatabaseHelper.getTableName(res), values, selection, selectionArgs);
        // Observers are notified even when count is 0.
        contentResolver.notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentResolver contentResolver = getContext().getContentResolver();
        int res = URI_MATCHER.match(uri);
        int count = db.delete(DatabaseHelper.getTableName(res), selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return count;
    }

    @Override
    protected void finalize() throws Throwable {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.finalize();
    }

}
