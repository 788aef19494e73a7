/*
 * Walks the reading path across four screens: album list, detail, chapter list, reader, and back
 * to detail to continue. Robolectric only records activity starts. The test therefore reads each
 * recorded intent with started(), checks its extras, and opens the next screen from that intent
 * itself. Along the way it checks that marking a favourite and reading a chapter are stored, and
 * that a rebind keeps a focused chapter focused. The last part checks that an album cell clears
 * the reading progress it showed once it is bound to an unread cartoon.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yusi.R;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.struct.impl.StructAlbum;
import yusi.ui.impl.AlbumActivity;
import yusi.ui.impl.ChapterActivity;
import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.ReadActivity;
import yusi.ui.widget.ItemAlbum;

@RunWith(RobolectricTestRunner.class)
public class BrowseAndReadTest extends ScreenTestSupport {

    @Test
    public void categoryToDetailToChaptersToReaderAndBackToContinue() throws Exception {
        // The category id goes in as a long extra.
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("id", 1L).putExtra("title", "搞笑"));
        RecyclerView albumList = album.findViewById(android.R.id.list);
        await(() -> albumList.getChildCount() > 0 && texts(album).contains("阿衰"));
        // Passing texts(album) as the message prints the screen's text if the page indicator is
        // missing. With 22 items and 20 per page, there are two pages.
        assertTrue(texts(album), texts(album).contains("第1/2页"));
        click(album.findViewById(R.id.item));

        // The detail intent is kept so that the same detail screen can be opened again later in
        // the test.
        Intent detailIntent = started(album, DetailActivity.class);
        assertEquals(101L, detailIntent.getLongExtra("id", 0));
        DetailActivity detail = open(DetailActivity.class, detailIntent);
        await(() -> texts(detail).contains("猫小乐"));
        TextView favourite = detail.findViewById(R.id.favourite);
        click(favourite);
        // The click changes the label at once and stores cartoon "101" as a favourite.
        assertEquals("已收藏", favourite.getText().toString());
        assertTrue(FavouriteDao.getInstance(RuntimeEnvironment.getApplication()).isExist("101"));

        click(detail.findViewById(R.id.choose));
        ChapterActivity chapters = open(ChapterActivity.class, started(detail, ChapterActivity.class));
        RecyclerView chapterList = chapters.findViewById(android.R.id.list);
        // The list for cartoon 101 has three chapters.
        await(() -> chapterList.getChildCount() == 3);
        // A resume rebinds the cells; a focused chapter keeps its focus.
        chapterList.getChildAt(1).findViewById(R.id.relativeLayout).requestFocus();
        chapterList.getAdapter().notifyDataSetChanged();
        // The data change only requests a layout, so the check waits for that layout pass to
        // finish.
        await(() -> !chapterList.isLayoutRequested());
        assertTrue(chapterList.getChildAt(1).findViewById(R.id.relativeLayout).hasFocus());
        click(chapterList.getChildAt(0).findViewById(R.id.relativeLayout));

        Intent readIntent = started(chapters, ReadActivity.class);
        // The first chapter of cartoon 101 has part id 10101.
        assertEquals(10101L, readIntent.getLongExtra("id", 0));
        ReadActivity reader = open(ReadActivity.class, readIntent);
        await(() -> texts(reader).contains("第1话"));
        // Calls onKeyDown directly to turn to the next chapter.
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> texts(reader).contains("第2话"));
        // Reading chapter 2 stores part 10102 as the last part read for cartoon "101".
        assertEquals(10102L, HistoryDao.getInstance(reader).getLastPartId("101"));

        DetailActivity again = open(DetailActivity.class, detailIntent);
        // The reopened detail reads the stored history, and its play button resumes at part 10102.
        await(() -> texts(again).contains("继续阅读"));
        click(again.findViewById(R.id.play));
        assertEquals(10102L, started(again, ReadActivity.class).getLongExtra("id", 0));

        // An album cell that showed reading progress, bound again to an unread cartoon, shows none.
        StructAlbum albums = new StructAlbum();
        albums.setTypeId(1);
        albums.fetch();
        await(albums::isDataReady);
        ItemAlbum cell = new ItemAlbum(album);
        TextView progress = cell.findViewById(R.id.chapter);
        // Item 0 is cartoon 101, which was read up to chapter 2. Item 1 was never read, so binding
        // it must clear the text left over from item 0.
        cell.bindData(albums, 0);
        assertEquals("已看到第2话", progress.getText().toString());
        cell.bindData(albums, 1);
        assertEquals("", progress.getText().toString());
    }
}
