package yusi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

/**
 * The host's part of running the app: starts the stand-in server, points the proxy at it, installs
 * the packages given in -Dinstalled (name:versionCode), launches the app by its launcher intent,
 * presses the remote keys given in -Dkeys (UP, DOWN, LEFT, RIGHT, CENTER, BACK) on the activity in
 * front, and after each step prints that activity and its texts and writes target/run-N.png.
 * Run it with: mvn test -Dtest=AppRun -Dkeys="RIGHT CENTER"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppRun {
    private Activity front;
    private int step;

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer(0);
        server.useAsProxy();
        try {
            // A TV has no touch mode: focus moves with the remote.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            for (String installed : System.getProperty("installed", "").trim().split("\\s+")) {
                if (!installed.isEmpty()) {
                    PackageInfo info = new PackageInfo();
                    info.packageName = installed.split(":")[0];
                    info.versionCode = installed.contains(":") ? Integer.parseInt(installed.split(":")[1]) : 1;
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
                }
            }
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch);
            report("launch");
            settle(3000);
            report("start");
            for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
                if (!key.isEmpty()) {
                    press(KeyEvent.class.getField(key.equals("BACK") ? "KEYCODE_BACK" : "KEYCODE_DPAD_" + key).getInt(null));
                    settle(1500);
                    report(key);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        front = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for a while, following each activity the one in front starts. */
    private void settle(long millis) throws Exception {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
    }

    /** What a TV's input system does: the key goes to the activity, else it moves focus or clicks. */
    private void press(int keyCode) {
        boolean handled = front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                | front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        View focused = front.getWindow().getDecorView().findFocus();
        if (handled || focused == null) {
            return;
        }
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (direction != 0) {
            View target = focused.focusSearch(direction);
            if (target != null) {
                target.requestFocus(direction);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            focused.performClick();
        }
    }

    private void report(String what) throws Exception {
        View root = front.getWindow().getDecorView();
        View focused = root.findFocus();
        System.out.println("[" + step + " " + what + "] " + front.getClass().getSimpleName()
                + (focused != null ? " focus=" + focused.getClass().getSimpleName() + (focused.getId() != View.NO_ID ? "#" + front.getResources().getResourceEntryName(focused.getId()) : "") : ""));
        System.out.println("    " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/run-" + step++ + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
