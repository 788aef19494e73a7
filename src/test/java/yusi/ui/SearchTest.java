/*
 * Exercises search through the on-screen keyboard. Each key press appends a letter to the key, and
 * type waits until the results show a title the server returns for the key so far. item finds a
 * list entry by its text label and clicks the label itself when the label has its own listener,
 * otherwise the whole row. The tests cover opening a detail screen, the recent-searches list and
 * clearing it, an empty result, and hot words and author entries that open SearchKeyActivity.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yusi.R;
import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.SearchActivity;
import yusi.ui.impl.SearchKeyActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTestSupport {

    /** The view in the list whose text is the given one. */
    static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.text);
            if (label != null && label.getText().toString().equals(text)) {
                // A label with its own click listener would take the click away from its row, so
                // the label is returned in that case.
                return label.hasOnClickListeners() ? label : list.getChildAt(i);
            }
        }
        // The failure message lists every visible text in the list, to show what was there
        // instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Presses one key of the on-screen keyboard, then waits until the results show the text. */
    static void type(SearchActivity search, char letter, String shown) throws InterruptedException {
        RecyclerView keyboard = search.findViewById(R.id.keyboard);
        RecyclerView results = search.findViewById(android.R.id.list);
        // The keyboard fills in asynchronously; waiting first avoids looking for a key in an empty
        // list.
        await(() -> keyboard.getChildCount() > 0);
        click(item(keyboard, String.valueOf(letter)));
        await(() -> texts(results).contains(shown));
    }

    @Test
    public void typedLettersFindCartoonsThatOpenTheirDetailAndStayInRecentSearches() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, 'D', "哆啦A梦");
        type(search, 'L', "斗罗大陆");
        click(item(search.findViewById(R.id.keyboard), "D"));
        // A third letter D makes the key "DLD", and the results narrow so that "斗罗大陆" stays and
        // "哆啦A梦" goes.
        await(() -> texts(results).contains("斗罗大陆") && !texts(results).contains("哆啦A梦"));
        assertEquals("DLD", ((TextView) search.findViewById(R.id.key)).getText().toString());
        click(item(results, "斗罗大陆"));
        // The chosen title opens DetailActivity with id 106.
        assertEquals(106L, started(search, DetailActivity.class).getLongExtra("id", 0));

        // Clearing the key brings back the recent searches, which include the title just opened;
        // clear_record then empties them.
        click(search.findViewById(R.id.clear));
        await(() -> texts(results).contains("斗罗大陆") && texts(search).contains("最近搜索"));
        click(search.findViewById(R.id.clear_record));
        await(() -> !texts(results).contains("斗罗大陆"));
    }

    @Test
    public void aSearchWithNoMatchShowsNoResults() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, 'Q', "七龙珠超");
        click(item(search.findViewById(R.id.keyboard), "Q"));
        // A second Q makes the key "QQ", for which the results are expected to be empty.
        await(() -> results.getAdapter().getItemCount() == 0);
        // Sleeping and then waiting again catches results that arrive late and would fill the list
        // again.
        Thread.sleep(300);
        await(() -> results.getAdapter().getItemCount() == 0);
        // Even with no results, the header still names the key.
        assertTrue(texts(search), texts(search).contains("以下是与\"QQ\"相关的搜索内容"));
    }

    @Test
    public void hotWordsAndAuthorsOpenKeywordResultsInPages() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView hot = search.findViewById(R.id.hot);
        await(() -> texts(hot).contains("火影"));
        click(item(hot, "火影"));
        // A hot word opens SearchKeyActivity with that word as the "key" extra.
        assertEquals("火影", started(search, SearchKeyActivity.class).getStringExtra("key"));

        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, 'Z', "知音漫客");
        // Z then H makes the key "ZH", whose results include the entry "周洪滨".
        type(search, 'H', "周洪滨");
        click(item(results, "周洪滨"));
        Intent byAuthor = started(search, SearchKeyActivity.class);
        // The test opens SearchKeyActivity with the intent the click produced, to check the
        // results that screen loads.
        SearchKeyActivity keyResults = open(SearchKeyActivity.class, byAuthor);
        await(() -> texts(keyResults).contains("星海镖师"));
        assertTrue(texts(keyResults), texts(keyResults).contains("搜索：周洪滨"));
        assertTrue(texts(keyResults), texts(keyResults).contains("偷星九月天"));
        // The results must hold titles for this key and leave out "阿衰".
        assertFalse(texts(keyResults).contains("阿衰"));
    }
}
