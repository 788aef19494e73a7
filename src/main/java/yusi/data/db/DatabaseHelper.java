/*
 * Owns the SQLite file download.db and its four tables: downloads, watch history, favourites and
 * search entries. onCreate builds the version 5 schema on a fresh install. onUpgrade brings an
 * older file forward one step at a time, and both paths must give the same tables for the same
 * version. The TYPE_ codes also serve as UriMatcher codes in MyProvider, and getTableName turns a
 * code back into a table name.
 */
package yusi.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getName();

    private static final String DB_NAME = "download.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version. Each bump
     * therefore needs a matching oldVersion step in onUpgrade and the same change in onCreate.
     */
    private static final int DB_VERSION = 5;// 数据库版本号

    // 数据库表名
    public static final String TABLE_DOWNLOAD = "download_info";
    public static final String TABLE_HISTORY = "history_info";
    public static final String TABLE_FAVOURITE = "favourite_info";
    public static final String TABLE_SEARCH = "search_info";


    /**
     * Each code maps to one table in getTableName. MyProvider registers codes 2 to 4 as its match
     * results.
     */
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_FAVOURITE= 3;
    public static final int TYPE_SEARCH= 4;


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install gets the subtitle column directly here. Files older than version 3 gain
        // it only through the upgrade step.
        String sql = "create table if not exists " + TABLE_DOWNLOAD + "(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, subtitle char, downloadState char,filePath char)";
        db.execSQL(sql);

        String historySql = "create table if not exists " + TABLE_HISTORY + "(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer,chapter_num integer )";
        db.execSQL(historySql);

        String favouriteSql = "create table if not exists " + TABLE_FAVOURITE + "(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";
        db.execSQL(favouriteSql);

        String searchSql = "create table if not exists " + TABLE_SEARCH + "(_id integer PRIMARY KEY AUTOINCREMENT,  id integer, name char, type char, lastTime integer)";
        db.execSQL(searchSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            // Each step runs for every older version, so an upgrade from 1 straight to 5 takes all.
            if (oldVersion < 2) {
                // SQLite's ALTER TABLE cannot change existing columns, so the table is rebuilt in
                // four steps: rename it, create it anew, copy the rows across, then drop the old
                // copy.
                String alertSql = "alter table download_info rename to download_info_old";
                db.execSQL(alertSql);

                String createNewSql = "create table if not exists download_info(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, downloadState char,filePath char)";
                db.execSQL(createNewSql);

                // _id is left out of both column lists, so AUTOINCREMENT assigns fresh ids to the
                // copied rows.
                String copyDataSql = "insert into download_info(completeSize, fileSize,parentId, partId, sourceWebsite, url, image, title,downloadState, filePath) select compeleteSize, fileSize,parentId, partId, sourceWebsite, url, image, title,downloadState, filePath  from download_info_old";
                db.execSQL(copyDataSql);


                String dropOld = "drop table download_info_old";
                db.execSQL(dropOld);
            }

            if (oldVersion < 3) {
                // Adding a nullable column keeps the old rows, whose subtitle is then null.
                String addColum = "alter table download_info add column subtitle char";
                db.execSQL(addColum);

            }
            // version 3- >4 添加收藏表
            if (oldVersion<4) {
                // "if not exists" makes this step harmless when the table is already there.
                String favouriteSql = "create table if not exists " + TABLE_FAVOURITE + "(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";
                db.execSQL(favouriteSql);
            }
            // version 4- >5 添加搜索表
            if (oldVersion<5) {
                String searchSql = "create table if not exists " + TABLE_SEARCH + "(_id integer PRIMARY KEY AUTOINCREMENT,  id integer, name char, type integer, lastTime integer)";
                db.execSQL(searchSql);
            }

        }catch (Exception e){
            // An exception in any step skips all later steps; it is logged at info level and not
            // rethrown.
            Log.i(TAG, e.getMessage());
        }
    }

    /**
     * Maps a TYPE_ code to its table name, for example 3 gives favourite_info. Any other code
     * gives null, including UriMatcher.NO_MATCH from an unregistered URI.
     */
    public static String getTableName(int res) {
        String tableName = null;
        switch (res) {
            case TYPE_DOWNLOAD:
                tableName = DatabaseHelper.TABLE_DOWNLOAD;
                break;
            case TYPE_HISTORY:
                tableName = DatabaseHelper.TABLE_HISTORY;
                break;
            case TYPE_FAVOURITE:
                tableName = DatabaseHelper.TABLE_FAVOURITE;
                break;
            case TYPE_SEARCH:
                tableName = DatabaseHelper.TABLE_SEARCH;
                break;
        }
        return tableName;
    }


}
