/*
 * Describes one search-table entry, plus the URI and column names used to reach it through
 * MyProvider. An entry is built from values before SearchDao saves it. It can also be rebuilt from
 * the current row of a cursor returned by SearchDao.queryAll.
 */
package yusi.data.search;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import yusi.data.db.DatabaseHelper;

public class SearchInfo{
	/**
	 * Must equal HistoryInfo.AUTHORITY so that MyProvider's matcher resolves CONTENT_URI.
	 */
	public static final String AUTHORITY = "com.jufeng.funnycartoon";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ AUTHORITY + "/" + DatabaseHelper.TABLE_SEARCH);

	/**
	 * Built from the same string as CONTENT_URI, so both reach the same table.
	 */
	public static final Uri ALT_CONTENT_URI = Uri.parse("content://"
			+ AUTHORITY + "/" + DatabaseHelper.TABLE_SEARCH);

	public static final int TYPE_LOCAL = 1;
	public static final int TYPE_REMOTE = 2;

	public static final class SearchColumns implements BaseColumns {
		private SearchColumns() {
		}

		public static final String NAME = "name";
		public static final String ID = "id";
		public static final String TYPE = "type";
		public static final String LAST_TIME = "lastTime";
	}

	public String name;
	public long id;
	/**
	 * SearchDao compares this as text in its id-and-type selections.
	 */
	public String type;
	public long lastTime;

	public SearchInfo(String name, long id, String type, long lastTime) {
		this.name = name;
		this.id = id;
		this.type = type;
		this.lastTime = lastTime;
	}

	/**
	 * Reads the current row, so the cursor must be positioned and include all four columns.
	 */
	public SearchInfo(Cursor cursor) {
		name = cursor.getString(cursor.getColumnIndex(SearchColumns.NAME));
		id = cursor.getLong(cursor.getColumnIndex(SearchColumns.ID));
		type = cursor.getString(cursor.getColumnIndex(SearchColumns.TYPE));
		lastTime = cursor.getLong(cursor.getColumnIndex(SearchColumns.LAST_TIME));
	}
}
