package yusi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import yusi.data.db.HistoryInfo;
import yusi.data.history.HistoryDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryDaoTest {

    @Test
    public void savedHistoryIsReadBackThroughTheProvider() {
        HistoryDao dao = HistoryDao.getInstance(RuntimeEnvironment.getApplication());
        dao.saveOrUpdate(new HistoryInfo("7", "Cartoon", "701", "Chapter 1", "http://img/7.png", 1000L, 1));

        assertTrue(dao.isExist("7"));
        assertEquals(701L, dao.getLastPartId("7"));
        assertEquals(1, dao.getLastChapterNum("7"));
        try (Cursor cursor = dao.queryAll()) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Cartoon", new HistoryInfo(cursor).getParentName());
        }
        dao.clear();
        assertFalse(dao.isExist("7"));
    }
}
