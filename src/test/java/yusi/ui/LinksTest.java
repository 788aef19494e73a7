/*
 * Checks the app's custom-scheme links through JumpUtil.openUrl. A detail link starts
 * DetailActivity with the id from its query. An html jump link starts Html5Activity, whose WebView
 * loads the page and whose WebViewClient turns an app link inside that page into another
 * DetailActivity start. The page body is fetched with the app's own DataListener.httpClient from
 * the server that ScreenTestSupport starts, so the link followed is the one that server serves.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yusi.R;
import yusi.struct.paging.DataListener;
import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.Html5Activity;
import yusi.ui.impl.FavorActivity;
import yusi.util.JumpUtil;

@RunWith(RobolectricTestRunner.class)
public class LinksTest extends ScreenTestSupport {

    @Test
    public void aDetailLinkOpensThatCartoon() {
        FavorActivity home = open(FavorActivity.class, new Intent());
        // openUrl returns true once it has handled the link; the id value 105 from the query must
        // come through as a long extra.
        assertTrue(JumpUtil.openUrl(home, "jufeng://funnycartoon/detail?id=105"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(105L, opened.getLongExtra("id", 0));
        // A second getNextStartedActivity returning null shows the link started exactly one
        // activity.
        assertNull("opened once", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anHtmlLinkShowsThePageWhoseAppLinksOpenTheirScreens() throws Exception {
        String page = "http://www.videoserver.example/files/cartoon102.html";
        FavorActivity home = open(FavorActivity.class, new Intent());
        // The page URL is appended without encoding as the url parameter, and the test expects it
        // back unchanged in the "url" extra.
        assertTrue(JumpUtil.openUrl(home, "jufeng://funnycartoon/jump?jump_type=html&url=" + page));
        Intent html = started(home, Html5Activity.class);
        assertEquals(page, html.getStringExtra("url"));

        // Html5Activity is opened with the very intent the link produced.
        Html5Activity web = open(Html5Activity.class, html);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The web engine's part: it fetches the page and the user follows its link.
        String body = DataListener.httpClient.newCall(new Request.Builder().url(page).build()).execute().body().string();
        // The first href value in the page is taken as the link the user follows.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(body);
        assertTrue(body, link.find() && body.contains("乌龙院"));
        // A true return means the client handled the link itself instead of letting the WebView
        // load it; the DetailActivity it starts must carry id 102.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        assertEquals(102L, started(web, DetailActivity.class).getLongExtra("id", 0));
    }
}
