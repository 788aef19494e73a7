/*
 * Follows app start. After its delay the splash screen starts MainActivity and finishes, and the
 * home screen then fills its grid and its contact line from the server. The second test checks
 * that a splash closed before its delay starts nothing. Both tests run the main looper for 2600 ms
 * by hand, which they take to be longer than the splash delay.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import yusi.R;
import yusi.ui.impl.MainActivity;
import yusi.ui.impl.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartToHomeTest extends ScreenTestSupport {

    @Test
    @Config(qualifiers = "xhdpi")
    public void splashOpensTheHomeScreenFilledFromTheServer() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // A normal start must show no toast.
        assertNull("no toast at a good start", ShadowToast.getLatestToast());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The home screen is opened with the intent the splash started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity home = controller.get();
        RecyclerView grid = home.findViewById(android.R.id.list);
        TextView qq = home.findViewById(R.id.qq);
        await(() -> grid.getAdapter().getItemCount() > 0 && qq.getText().length() > 0);
        // The server's data fills the grid with six items.
        assertEquals(6, grid.getAdapter().getItemCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.chapter);
        // The first chapter label must use the text_huge size, within 1 px.
        assertEquals(home.getResources().getDimension(R.dimen.text_huge), first.getTextSize(), 1);
        assertEquals("QQ群：123456789", qq.getText().toString());
        String texts = texts(home.getWindow().getDecorView());
        assertTrue(texts, texts.contains("应用1") && texts.contains("应用3") && texts.contains("更多MV"));
        assertTrue(texts, texts.contains("搞笑"));
    }

    @Test
    public void aSplashClosedEarlyOpensNothing() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Destroying the splash before its delay must cancel the pending start, so no activity
        // follows.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
