package yusi.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.data.search.SearchDao;

/** The stand-in server for a screen test class, and the waits and lookups its tests share. */
public abstract class ScreenTestSupport {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and shared by its tests; stopped after the last one.
        server = new StandInServer(0);
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The DAOs are per-process singletons; each test runs in a new application. */
    @Before
    public void forgetDaos() throws Exception {
        // Without this, a DAO made in an earlier test's application would be reused.
        for (Class<?> dao : new Class<?>[]{FavouriteDao.class, HistoryDao.class, SearchDao.class}) {
            forgetInstance(dao);
        }
    }

    /** Clears a per-process singleton's static instance field. */
    protected static void forgetInstance(Class<?> singleton) throws Exception {
        // The field must be static and named instance; set gets a null target.
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 17 ms looper time and 10 ms sleep: at least 5 s wall time. The sleep lets
        // background replies arrive; the condition is checked after each idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** A click, then the main looper runs (ButterKnife's listeners take one click a frame). */
    static void click(View view) {
        // performClick is false when there is no click listener, so clicking an inert view fails
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible, so views are laid out
        // before lookups.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent among those the activity started that opens the given screen. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // Each call consumes started intents; ones before the match are lost to later calls.
        // Intents without a component are skipped.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown text views count; '|' after each text lets contains match a whole text.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
