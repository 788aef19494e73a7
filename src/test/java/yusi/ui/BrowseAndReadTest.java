package yusi.ui;

import static org.junit.Assert.assertEquals;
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
import yusi.ui.impl.AlbumActivity;
import yusi.ui.impl.ChapterActivity;
import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.ReadActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseAndReadTest extends ScreenTestSupport {

    @Test
    public void categoryToDetailToChaptersToReaderAndBackToContinue() throws Exception {
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("id", 1L).putExtra("title", "搞笑"));
        RecyclerView albumList = album.findViewById(android.R.id.list);
        await(() -> albumList.getChildCount() > 0 && texts(album).contains("阿衰"));
        assertTrue(texts(album), texts(album).contains("第1/2页"));
        click(album.findViewById(R.id.item));

        Intent detailIntent = started(album, DetailActivity.class);
        assertEquals(101L, detailIntent.getLongExtra("id", 0));
        DetailActivity detail = open(DetailActivity.class, detailIntent);
        await(() -> texts(detail).contains("猫小乐"));
        TextView favourite = detail.findViewById(R.id.favourite);
        click(favourite);
        assertEquals("已收藏", favourite.getText().toString());
        assertTrue(FavouriteDao.getInstance(RuntimeEnvironment.getApplication()).isExist("101"));

        click(detail.findViewById(R.id.choose));
        ChapterActivity chapters = open(ChapterActivity.class, started(detail, ChapterActivity.class));
        RecyclerView chapterList = chapters.findViewById(android.R.id.list);
        await(() -> chapterList.getChildCount() == 3);
        click(chapterList.getChildAt(0).findViewById(R.id.relativeLayout));

        Intent readIntent = started(chapters, ReadActivity.class);
        assertEquals(10101L, readIntent.getLongExtra("id", 0));
        ReadActivity reader = open(ReadActivity.class, readIntent);
        await(() -> texts(reader).contains("第1话"));
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> texts(reader).contains("第2话"));
        assertEquals(10102L, HistoryDao.getInstance(reader).getLastPartId("101"));

        DetailActivity again = open(DetailActivity.class, detailIntent);
        await(() -> texts(again).contains("继续阅读"));
        click(again.findViewById(R.id.play));
        assertEquals(10102L, started(again, ReadActivity.class).getLongExtra("id", 0));
    }
}
