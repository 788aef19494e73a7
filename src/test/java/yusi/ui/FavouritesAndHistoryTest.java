/*
 * Exercises the combined favourites-and-history screen and the two single-list screens against
 * data written before each test: paging, switching tabs, opening a detail screen and deleting.
 * saveSome writes fourteen favourites and one history entry through the DAO singletons.
 * ScreenTestSupport's forgetDaos clears those singletons first, so each test works on its own
 * application's storage. The tests read what the screen shows through texts(), then ask the DAOs
 * directly whether a deleted entry is really gone.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yusi.R;
import yusi.data.db.HistoryInfo;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.FavorActivity;
import yusi.ui.impl.FavorAndHistoryActivity;
import yusi.ui.impl.HistoryActivity;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest extends ScreenTestSupport {

    @Before
    public void saveSome() {
        // Fourteen favourites with ids 101 to 114 and titles "收藏0" to "收藏13". The last argument,
        // 1000 + i, gives each one a distinct, rising value, and the test expects the entry with
        // the largest value, "收藏13", on the first page.
        for (int i = 0; i < 14; i++) {
            FavouriteDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(
                    new HistoryInfo(String.valueOf(101 + i), "收藏" + i, "", "", null, 1000L + i));
        }
        HistoryDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(
                new HistoryInfo("120", "读过", "12001", null, null, 5000L, 1));
    }

    @Test
    public void favouritesThenHistoryPagedDeletedAndOpened() throws Exception {
        FavorAndHistoryActivity screen = open(FavorAndHistoryActivity.class, new Intent());
        RecyclerView list = screen.findViewById(android.R.id.list);
        await(() -> texts(screen).contains("收藏13"));
        // Fourteen entries need two pages, so the page indicator reads "第1/2页".
        assertTrue(texts(screen), texts(screen).contains("第1/2页"));
        click(screen.findViewById(R.id.arrow_right));

        // Switching to the history tab replaces the favourites, so "收藏13" must go and the single
        // history entry "读过" must appear.
        click(screen.findViewById(R.id.history));
        await(() -> texts(screen).contains("读过"));
        assertFalse(texts(screen).contains("收藏13"));
        click(list.findViewById(R.id.item));
        // The history entry's id "120" reaches DetailActivity as the long extra "id".
        assertEquals(120L, started(screen, DetailActivity.class).getLongExtra("id", 0));

        click(screen.findViewById(R.id.delete));
        await(() -> !texts(screen).contains("读过"));
        // Delete on the history tab clears history only, so favourite 101 must still exist
        // afterwards.
        assertFalse(HistoryDao.getInstance(screen).isExist("120"));
        assertTrue(FavouriteDao.getInstance(screen).isExist("101"));
    }

    @Test
    public void favouritesAndHistoryScreensShowAndClearTheirLists() throws Exception {
        FavorActivity favourites = open(FavorActivity.class, new Intent());
        await(() -> texts(favourites).contains("收藏0"));
        click(favourites.findViewById(R.id.delete));
        await(() -> !texts(favourites).contains("收藏0"));
        // On the favourites-only screen, delete removes the entries from storage, not just from
        // the list.
        assertFalse(FavouriteDao.getInstance(favourites).isExist("101"));

        HistoryActivity history = open(HistoryActivity.class, new Intent());
        await(() -> texts(history).contains("读过"));
        click(history.findViewById(R.id.delete));
        // Checked straight after the click, with no wait, so the deletion is expected to have
        // reached storage by then.
        assertFalse(HistoryDao.getInstance(history).isExist("120"));
    }
}
