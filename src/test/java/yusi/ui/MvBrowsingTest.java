/*
 * Walks the video browsing screens: the paged list of all types, a category with its row of
 * sub-type tabs plus search and more-videos entries, and the older category screen. Grids are read
 * through their visible RecyclerView children. Each video click is checked by clickPlays, which
 * unpacks the PagedSource the list hands PlayerActivity in the "struct" extra, along with the
 * clicked position in "index". Counts and titles such as "视频22" are the ones the server started by
 * ScreenTestSupport returns.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yusi.R;
import yusi.struct.bean.CartoonBean;
import yusi.struct.paging.PagedSource;
import yusi.ui.impl.CategoryActivity;
import yusi.ui.impl.CategoryOldActivity;
import yusi.ui.impl.MoremvActivity;
import yusi.ui.impl.PlayerActivity;
import yusi.ui.impl.SearchActivity;
import yusi.ui.impl.TypesActivity;

@RunWith(RobolectricTestRunner.class)
public class MvBrowsingTest extends ScreenTestSupport {

    /**
     * Text of the chapter label in the grid's first visible child. On an empty grid getChildAt
     * returns null and this throws.
     */
    static String first(RecyclerView grid) {
        return ((TextView) grid.getChildAt(0).findViewById(R.id.chapter)).getText().toString();
    }

    /**
     * Tab cells hold either a name view or, in its place, a search view; whichever one is present
     * is returned as the thing to click.
     */
    static View tab(RecyclerView tabs, int position) {
        View cell = tabs.getChildAt(position);
        View name = cell.findViewById(R.id.name);
        return name != null ? name : cell.findViewById(R.id.search);
    }

    /** A video's click starts the player on the list's source, at the video's position. */
    static void clickPlays(Activity list, RecyclerView grid, int position, String name) {
        click(grid.getChildAt(position).findViewById(R.id.item));
        Intent player = started(list, PlayerActivity.class);
        assertEquals(position, player.getIntExtra("index", -1));
        // getItem on the parcelled source at the clicked position must give the expected name, so
        // the player receives the same list in the same order.
        assertEquals(name, ((CartoonBean) ((PagedSource) player.getParcelableExtra("struct")).getItem(position)).name);
    }

    @Test
    public void allTypesArePagedAndATypeOpensItsCategory() throws Exception {
        TypesActivity types = open(TypesActivity.class, new Intent());
        // Waits for both the first type and the total line, because either may arrive later.
        // "共10个分类" is the total, spread over two pages.
        await(() -> texts(types).contains("动画") && texts(types).contains("共10个分类"));
        assertTrue(texts(types), texts(types).contains("全部分类") && texts(types).contains("第1/2页"));
        assertTrue(types.findViewById(R.id.arrow_right).isShown());
        click(types.findViewById(R.id.item));
        Intent category = started(types, CategoryActivity.class);
        // The first item is type 1, and its name travels as "title".
        assertEquals(1L, category.getLongExtra("id", 0));
        assertEquals("动画", category.getStringExtra("title"));
    }

    @Test
    public void categorySwitchesSubTypesAndOrderAndOpensSearchAndMoreMv() throws Exception {
        CategoryActivity category = open(CategoryActivity.class, new Intent().putExtra("id", 1L).putExtra("title", "动画"));
        RecyclerView tabs = category.findViewById(R.id.category);
        RecyclerView grid = category.findViewById(android.R.id.list);
        // Four tabs and eight videos are expected before anything is clicked.
        await(() -> texts(tabs).contains("日本") && tabs.getChildCount() == 4 && grid.getChildCount() == 8);
        assertEquals("视频22", first(grid));
        // In the first tab, position 1 holds "视频19".
        clickPlays(category, grid, 1, "视频19");

        // The second tab narrows the grid to four videos and brings up the order-by-hotest button.
        click(tab(tabs, 1));
        await(() -> grid.getChildCount() == 4);
        assertEquals("视频22", first(grid));
        assertTrue(category.findViewById(R.id.the_hotest).isShown());
        click(category.findViewById(R.id.the_hotest));
        // Ordering by hotest keeps four videos but changes the first one to "视频4".
        await(() -> grid.getChildCount() == 4 && "视频4".equals(first(grid)));

        // Tabs 2 and 3 start other screens rather than reloading the grid.
        click(tab(tabs, 2));
        started(category, SearchActivity.class);
        click(tab(tabs, 3));
        started(category, MoremvActivity.class);
    }

    @Test
    public void theOlderCategoryListsItsTypesVideos() throws Exception {
        CategoryOldActivity old = open(CategoryOldActivity.class, new Intent().putExtra("id", 2L).putExtra("title", "儿歌"));
        RecyclerView grid = old.findViewById(android.R.id.list);
        await(() -> grid.getChildCount() == 8);
        // The "|" that texts() appends after each label makes "视频2|" match only that exact title,
        // not "视频22".
        assertTrue(texts(old), texts(old).contains("儿歌") && texts(grid).contains("视频2|"));
        // The expected name is read from the grid itself, so only the position and the source are
        // checked here.
        clickPlays(old, grid, 0, first(grid));
    }
}
