/*
 * Checks the history store at two levels: the DAO round trip through its content provider, and
 * opening an older database file. The first test saves one entry, reads it back by id, by last
 * part and chapter, and as a full cursor, then clears it. The second test writes a version-1
 * database by hand with the old column layout and one row, then opens it through DatabaseHelper so
 * that the upgrade runs first.
 */
package yusi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import yusi.data.db.DatabaseHelper;
import yusi.data.db.HistoryInfo;
import yusi.data.history.HistoryDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryDaoTest {

    @Test
    public void savedHistoryIsReadBackThroughTheProvider() {
        HistoryDao dao = HistoryDao.getInstance(RuntimeEnvironment.getApplication());
        // The part id goes in as the string "701" and comes back from getLastPartId as the long
        // 701.
        dao.saveOrUpdate(new HistoryInfo("7", "Cartoon", "701", "Chapter 1", "http://img/7.png", 1000L, 1));

        assertTrue(dao.isExist("7"));
        assertEquals(701L, dao.getLastPartId("7"));
        assertEquals(1, dao.getLastChapterNum("7"));
        // Try-with-resources closes the cursor even when an assertion inside it fails.
        try (Cursor cursor = dao.queryAll()) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Cartoon", new HistoryInfo(cursor).getParentName());
        }
        dao.clear();
        assertFalse(dao.isExist("7"));
    }

    @Test
    public void aVersionOneDatabaseIsUpgradedToTheCurrentSchema() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the file at version 1 under the name download.db, which DatabaseHelper is
        // expected to open, so that helper finds an older version and has to upgrade it.
        new SQLiteOpenHelper(app, "download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, compeleteSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, downloadState char, filePath char)");
                db.execSQL("insert into download_info(compeleteSize, title) values (42, 'app')");
            }

            // Left empty because this helper only ever creates version 1 and never upgrades.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        // The old table has compeleteSize and no subtitle column. This query therefore fails
        // unless the upgrade adds subtitle, and it only returns 42 if the row's value was carried
        // over to completeSize.
        try (Cursor cursor = new DatabaseHelper(app).getReadableDatabase().rawQuery("select completeSize, subtitle from download_info", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(42, cursor.getInt(0));
        }
    }
}
