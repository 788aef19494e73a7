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
                return label.hasOnClickListeners() ? label : list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void type(SearchActivity search, String letters) throws InterruptedException {
        RecyclerView keyboard = search.findViewById(R.id.keyboard);
        await(() -> keyboard.getChildCount() > 0);
        for (char c : letters.toCharArray()) {
            click(item(keyboard, String.valueOf(c)));
        }
    }

    @Test
    public void typedLettersFindCartoonsThatOpenTheirDetailAndStayInRecentSearches() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, "DL");
        assertEquals("DL", ((TextView) search.findViewById(R.id.key)).getText().toString());
        await(() -> texts(results).contains("斗罗大陆"));
        click(item(results, "斗罗大陆"));
        assertEquals(106L, started(search, DetailActivity.class).getLongExtra("id", 0));

        click(search.findViewById(R.id.clear));
        await(() -> texts(results).contains("斗罗大陆") && texts(search).contains("最近搜索"));
        click(search.findViewById(R.id.clear_record));
        await(() -> !texts(results).contains("斗罗大陆"));
    }

    @Test
    public void aSearchWithNoMatchShowsNoResults() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, "QQ");
        await(() -> texts(search).contains("以下是与\"QQ\"相关的搜索内容") && !searchIsLoading(search));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    static boolean searchIsLoading(SearchActivity search) {
        return search.findViewById(R.id.wait) != null && search.findViewById(R.id.wait).isShown();
    }

    @Test
    public void hotWordsAndAuthorsOpenKeywordResultsInPages() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView hot = search.findViewById(R.id.hot);
        await(() -> texts(hot).contains("火影"));
        click(item(hot, "火影"));
        assertEquals("火影", started(search, SearchKeyActivity.class).getStringExtra("key"));

        RecyclerView results = search.findViewById(android.R.id.list);
        type(search, "ZH");
        await(() -> texts(results).contains("周洪滨"));
        click(item(results, "周洪滨"));
        Intent byAuthor = started(search, SearchKeyActivity.class);
        SearchKeyActivity keyResults = open(SearchKeyActivity.class, byAuthor);
        await(() -> texts(keyResults).contains("星海镖师"));
        assertTrue(texts(keyResults), texts(keyResults).contains("搜索：周洪滨"));
        assertTrue(texts(keyResults), texts(keyResults).contains("偷星九月天"));
        assertFalse(texts(keyResults).contains("阿衰"));
    }
}
