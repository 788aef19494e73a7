/*
 * Turns rows of the history table into StructVideo objects with the series id, name and image.
 * Cursor order is kept, so a cursor from HistoryDao.queryAll gives the newest first.
 */
package yusi.data.db;

import android.database.Cursor;

import java.util.ArrayList;

public class HistoryList {
	
	private ArrayList<StructVideo> videos = new ArrayList<StructVideo>();
	
	public void clear() {
		videos.clear();
    }

	public static HistoryList fromCursor(Cursor cursor) {
		
		HistoryList entries = new HistoryList();
		
		ArrayList<StructVideo> items = new ArrayList<StructVideo>();
		
		// The cursor must be non-null. It is closed here after the last row, so the caller cannot
		// reuse it.
		while (cursor.moveToNext()) {
			
			StructVideo info=new StructVideo();
			String parentId = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PARENT_ID));
			String parentName = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.PARENT_NAME));
			String image = cursor.getString(cursor.getColumnIndex(HistoryInfo.HistoryInfoColumns.IMAGE));
			
			info.setParentId(parentId);
			info.setParentName(parentName);
			info.setImage(image);
			items.add(info);
		}
		entries.setVideos(items);
		cursor.close();
		
		return entries;
	}
	
	public void setVideos(ArrayList<StructVideo> videos) {
		this.videos = videos;
	}

	public ArrayList<StructVideo> getVideos() {
		return videos;
	}
	
}
