/*
 * Keeps the search table through the ContentResolver and MyProvider, where the pair of id and type
 * identifies an entry. saveOrUpdate refreshes the name and lastTime of a matching pair, or inserts
 * a new row when none matches. queryAll lists entries newest first. One shared instance per
 * process with synchronized methods keeps that check and write together.
 */
package yusi.data.search;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class SearchDao {
	private ContentResolver resolver;

	private static SearchDao instance = null;

	private SearchDao(Context context) {
		this.resolver = context.getContentResolver();
	}

	public static SearchDao getInstance(Context context) {
		if (instance == null) {
			instance = new SearchDao(context);
		}
		return instance;
	}

	public synchronized void saveOrUpdate(SearchInfo info) {
		if (isExist(info.id, info.type)) {
			updateTime(info);
		} else {
			Uri uri = SearchInfo.CONTENT_URI;
			ContentValues values = new ContentValues();
			values.put("name", info.name);
			values.put("id", info.id);
			values.put("type", info.type);
			values.put("lastTime", info.lastTime);
			this.resolver.insert(uri, values);
		}
	}

	public synchronized void updateTime(SearchInfo info) {
		Uri uri = SearchInfo.CONTENT_URI;

        ContentValues values = new ContentValues();
        values.put("name", info.name);
        values.put("lastTime", info.lastTime);

        // The id is bound as its decimal string, for example 42 becomes "42". The pair must select
        // the same row that isExist found.
        String[] selectionArgs = new String[]{info.id+"",info.type};
        this.resolver.update(uri, values, "id=? and type=?", selectionArgs);
	}

	/**
	 * Matches on both id and type, so the same id under another type is a separate entry.
	 */
	public synchronized boolean isExist(long parentId,String type) {
		Uri uri = SearchInfo.CONTENT_URI;

		String[] projection = new String[] { "count(*)" };
		String selections = "id=? and type=?";
		String[] selectionArgs = new String[] {String.valueOf(parentId),type};

		Cursor cursor = this.resolver.query(uri, projection, selections, selectionArgs, null);
		int count = 0;
		if ((cursor != null) && (cursor.moveToFirst())) {
			count = cursor.getInt(0);
			cursor.close();
		}

		return count != 0;
	}

	public synchronized void deleteByIdAndType(long id, String type) {
		Uri uri = SearchInfo.CONTENT_URI;
		String[] selectionArgs = new String[]{id+"",type};
		this.resolver.delete(uri, "id=? and type=?", selectionArgs);
	}

	public synchronized void clear() {
		Uri uri = SearchInfo.CONTENT_URI;
		this.resolver.delete(uri, null, null);
	}

	/**
	 * The caller must close the returned cursor, which is sorted newest first.
	 */
	public synchronized Cursor queryAll() {
		Uri uri = SearchInfo.CONTENT_URI;

		String[] projection = new String[] { "*" };
		String sortOrder = "lastTime desc";

		return this.resolver.query(uri, projection, null, null, sortOrder);
	}
}
