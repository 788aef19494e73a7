/*
 * Tests the paging and single-item data sources against the server the base class sets as proxy.
 * The cases cover album paging, reload, lenient long parsing, detail parsing, a server-reported
 * error, an unreachable server, and an answer served from a stored copy. A shared listener records
 * each DataEvent in arrival order. await(count) waits for that many events and then checks that no
 * extra event arrived. Tests that take the server down restore the proxy in a finally block, so
 * later tests in the same JVM reach it again.
 */
package yusi.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.CartoonBean;
import yusi.struct.impl.StructAbout;
import yusi.struct.impl.StructAlbum;
import yusi.struct.impl.StructDetail;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.ScreenTestSupport;
import yusi.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataSourceTest extends ScreenTestSupport {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    final List<DataListener.DataEvent> events = new ArrayList<>();
    /**
     * Only the event is kept. The source and the message are ignored, so the assertions check
     * event kinds and their order.
     */
    final DataListener.OnStructResultListener listener = (source, event, message) -> events.add(event);

    @Before
    public void setUp() throws Exception {
        // A screen test run earlier in this JVM leaves its own instance, with its stored answers.
        forgetInstance(AppPreferences.class);
        // Runs after forgetInstance, so the preferences are bound to this test's application and
        // start without earlier stored answers.
        AppPreferences.init(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the source has answered. */
    void await(int count) throws InterruptedException {
        await(() -> events.size() >= count);
        // Checking the exact count after the wait catches an extra event, such as a duplicate
        // callback that arrives along with the expected one.
        assertEquals(count, events.size());
    }

    /** Points the proxy at a closed port, with no pooled connection left to reuse. */
    static void takeTheServerDown() throws Exception {
        // Port 0 asks the OS for a free port. Closing the socket right after leaves a port with no
        // listener, so connections to it are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        // Without evicting, a kept-alive connection to the live server could be reused and the
        // request would succeed.
        com.squareup.okhttp.ConnectionPool.getDefault().evictAll();
    }

    @Test
    public void albumLoadsItsFirstPageThenTheNext() throws Exception {
        StructAlbum album = new StructAlbum();
        album.setTypeId(1);
        album.addListener(listener);
        album.fetch();
        // The first page holds 20 of the 22 items, so the source is not at its end yet.
        await(1);
        assertEquals(DataListener.DataEvent.Success, events.get(0));
        assertEquals(20, album.getSize());
        assertEquals(22, album.getTotalItems());
        assertFalse(album.isEnd());

        // The second page adds the remaining 2 items (20 + 2 = 22), and isEnd then turns true.
        album.loadMore();
        await(2);
        assertEquals(DataListener.DataEvent.Success, events.get(1));
        assertEquals(22, album.getSize());
        assertTrue(album.isEnd());
        assertEquals("阿衰", ((CartoonBean) album.getItem(0)).name);
    }

    @Test
    public void aFreshListReloadsFromItsFirstPage() throws Exception {
        StructAlbum album = new StructAlbum();
        album.setTypeId(1);
        album.addListener(listener);
        // reload on a list that has never fetched still starts at the first page, giving the same
        // 20 items as fetch.
        album.reload();
        await(1);
        assertEquals(20, album.getSize());
    }

    @Test
    public void anEmptyOrNullLongReadsAsALong() throws Exception {
        DataSource.LongAdapter adapter = new DataSource.LongAdapter();
        // Both an empty JSON string and a JSON null read as 0L instead of throwing.
        assertEquals(0L, adapter.read(new JsonReader(new StringReader("\"\""))));
        assertEquals(0L, adapter.read(new JsonReader(new StringReader("null"))));
    }

    @Test
    public void detailCarriesInfoAndRelatedCartoons() throws Exception {
        StructDetail detail = new StructDetail();
        detail.setId(103);
        detail.addListener(listener);
        detail.fetch();
        await(1);
        assertEquals(DataListener.DataEvent.Success, events.get(0));
        assertEquals("偷星九月天", detail.info.name);
        assertEquals(10301, detail.info.play_id);
        assertEquals(21, detail.relatedList.size());
        assertTrue(detail.isDataReady());
    }

    @Test
    public void aNonZeroReturnCodeReachesListenersAsAnError() throws Exception {
        StructAlbum album = new StructAlbum();
        // For typeId 99 the server answers with a non-zero return code. This must surface as
        // ServerError, set hasError, and leave the list empty.
        album.setTypeId(99);
        album.addListener(listener);
        album.fetch();
        await(1);
        assertEquals(DataListener.DataEvent.ServerError, events.get(0));
        assertTrue(album.hasError());
        assertEquals(0, album.getSize());
    }

    @Test
    public void aServerThatIsDownGivesRequestFail() throws Exception {
        takeTheServerDown();
        try {
            StructDetail detail = new StructDetail();
            detail.setId(101);
            detail.addListener(listener);
            detail.fetch();
            // A refused connection gives RequestFail, which is a separate event from ServerError
            // for a bad answer.
            await(1);
            assertEquals(DataListener.DataEvent.RequestFail, events.get(0));
            assertTrue(detail.hasError());
        } finally {
            // Puts the proxy back even when an assertion failed, so the next test is not left with
            // a dead port.
            server.useAsProxy();
        }
    }

    @Test
    public void aFailedRepeatAnswersFromTheStoredCopy() throws Exception {
        StructAbout about = new StructAbout();
        about.addListener(listener);
        about.fetch();
        await(1);
        // The first fetch succeeded against the live server, which leaves a stored copy for the
        // second fetch to fall back on.
        takeTheServerDown();
        try {
            about.fetch();
            await(2);
            // Even though the request fails, the listener gets Success, and the data is the stored
            // answer.
            assertEquals(DataListener.DataEvent.Success, events.get(1));
            assertEquals("123456789", about.getData().qq1);
        } finally {
            server.useAsProxy();
        }
    }
}
