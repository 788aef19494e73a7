/*
 * Turns rows of the favourites table into StructVideo objects. Each object carries only the series
 * id, name and image, read through the column names in HistoryInfo.HistoryInfoColumns.
 */
package yusi.data.db;

import android.database.Cursor;

import java.util.ArrayList;

public class FavouriteList {
	
	private ArrayList<StructVideo> videos = new ArrayList<StructVideo>();
	
	public void clear() {
		videos.clear();
    }

	public static FavouriteList fromCursor(Cursor cursor) {
		
		FavouriteList entries = new FavouriteList();
		
		ArrayList<StructVideo> items = new ArrayList<StructVideo>();
		
		// A null cursor yields an empty list. The cursor is left open, so the caller must close
		// it.
		while (cursor!=null && cursor.moveToNext()) {
			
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
		
		return entries;
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes by the caller show here.
	 */
	public void setVideos(ArrayList<StructVideo> videos) {
		this.videos = videos;
	}

	public ArrayList<StructVideo> getVideos() {
		return videos;
	}
	
}
