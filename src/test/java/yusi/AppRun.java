package yusi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer;

/**
 * The host's part of running the app: starts the stand-in server, points the proxy at it, installs
 * the packages given in -Dinstalled (name:versionCode), launches the app by its launcher intent (or
 * the screen named by -Dstart with the -Dextras given), presses the remote keys given in -Dkeys (UP,
 * DOWN, LEFT, RIGHT, CENTER, BACK) on the dialog or activity in front, and after each step prints
 * that activity, its dialog, the toasts shown, and writes target/run-N.png. As a device does, it
 * keeps the back stack, runs the services the app starts, shows the video surfaces and reports the
 * intents that leave the app.
 * Run it with: mvn test -Dtest=AppRun -Dkeys="RIGHT CENTER"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppRun {
    /**
     * Activities from bottom to top; the last one is the one in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One instance per service class, reused until it stops itself.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Surfaces already given surfaceCreated, so each one gets it only once.
     */
    private final Set<SurfaceView> surfaces = new HashSet<>();
    /**
     * Null once the app has exited, which ends settling and the remaining keys.
     */
    private Activity front;
    /**
     * Numbers the reports and the PNG files, from 0.
     */
    private int step;
    /**
     * How many shown toasts are already printed, so each toast is printed once.
     */
    private int toasts;
    /** Videos, services and intents to other apps since the last step, printed under it. */
    private final StringBuilder happened = new StringBuilder();

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer(0);
        server.useAsProxy();
        try {
            // A TV has no touch mode: focus moves with the remote.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            // The decoder's part: every video lasts a minute.
            ShadowMediaPlayer.setMediaInfoProvider(source -> {
                happened.append("    -> video " + ReflectionHelpers.getField(source, "dataSource") + "\n");
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            });
            // An empty property splits into one empty string, which the check below skips.
            for (String installed : System.getProperty("installed", "").trim().split("\\s+")) {
                if (!installed.isEmpty()) {
                    PackageInfo info = new PackageInfo();
                    info.packageName = installed.split(":")[0];
                    // Without a code the version is 1; for example, pkg:3 installs version 3 of
                    // pkg.
                    info.versionCode = installed.contains(":") ? Integer.parseInt(installed.split(":")[1]) : 1;
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
                }
            }
            // Needs a launcher activity in the manifest unless -Dstart names a screen.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String start = System.getProperty("start", "").trim();
            if (!start.isEmpty()) {
                // As `am start -n` with --el for all-digit values and --es for the others.
                launch = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), start));
                for (String extra : System.getProperty("extras", "").trim().split("\\s+")) {
                    if (extra.contains("=")) {
                        // Split at the first '=', so a value may hold more: url=a=b gives name url
                        // and value a=b.
                        String name = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                        // Only plain digits become longs, so -5 and 1.5 stay strings; digits past
                        // Long.MAX_VALUE make parseLong throw.
                        if (value.matches("\\d+")) {
                            launch.putExtra(name, Long.parseLong(value));
                        } else {
                            launch.putExtra(name, value);
                        }
                    }
                }
            }
            open(launch);
            // The first report comes before the looper has run at all.
            report("launch");
            settle(3000);
            report("start");
            for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
                if (!key.isEmpty() && front != null) {
                    // The key name picks a KeyEvent constant by reflection: UP gives
                    // KEYCODE_DPAD_UP. An unknown name throws NoSuchFieldException.
                    press(KeyEvent.class.getField(key.equals("BACK") ? "KEYCODE_BACK" : "KEYCODE_DPAD_" + key).getInt(null));
                    settle(1500);
                    report(key);
                }
            }
        } finally {
            // In finally, so the server stops even when a step throws.
            server.stop();
        }
    }

    /** Starts the screen over the one in front, which is paused, then stopped. */
    private void open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; a class that is not an Activity makes asSubclass
        // throw.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        front = stack.get(stack.size() - 1).get();
        // The covered screen is stopped only after the new one is up, as on a device.
        if (below != null) {
            below.stop();
        }
    }

    /** Runs the main looper for a while, doing what the device does for the app meanwhile. */
    private void settle(long millis) throws Exception {
        // Virtual time advances in 50 ms ticks; 3000 gives 60 ticks, fewer if the app exits.
        for (long waited = 0; waited < millis && front != null; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real time for work on other threads, such as network answers, to post back before
            // the next idle.
            Thread.sleep(20);
            // At most one started activity is taken per tick.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            } else if (next != null) {
                happened.append("    -> outside the app: action=" + next.getAction() + " data=" + next.getData()
                        + " type=" + next.getType() + " package=" + next.getPackage() + "\n");
            }
            // All services started during the tick are run before the next one.
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> running = services.get(type);
                // A service still running gets the new start command, as the system delivers it to
                // the live instance.
                if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                    services.put(type, running = Robolectric.buildService(type, service).create());
                }
                happened.append("    -> service " + type.getSimpleName() + "\n");
                running.withIntent(service).startCommand(0, 1);
            }
            // Top down, so removing by index leaves the lower indices valid.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasFront = stack.get(i).get() == front;
                    // Only the one in front is still resumed; those below were stopped when covered.
                    (wasFront ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
                    if (wasFront && stack.isEmpty()) {
                        front = null;
                        System.out.println("[" + step + "] the app has exited");
                    } else if (wasFront) {
                        // The screen below comes back to the front through restart and then
                        // resume.
                        front = stack.get(stack.size() - 1).restart().resume().get();
                    }
                }
            }
            if (front != null) {
                // Checked every tick, since a surface may only be shown after a later layout.
                showSurfaces(front.getWindow().getDecorView());
            }
        }
    }

    /** The display's part: a video surface is created once it is shown. */
    private void showSurfaces(View view) {
        // add returns false for a surface seen before, so its callbacks are not called twice.
        if (view instanceof SurfaceView && view.isShown() && surfaces.add((SurfaceView) view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The dialog in front of the activity, if one is showing. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first; the list may hold dismissed dialogs, so isShowing picks the latest still
        // open.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** What a TV's input system does: the key goes to the window in front, else it moves focus or clicks. */
    private void press(int keyCode) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
        // A non-short-circuit or, so the UP event is always sent even when DOWN was handled.
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                | root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        View focused = root.findFocus();
        if (handled || focused == null) {
            return;
        }
        // 0 for keys without a direction, that is CENTER and BACK.
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (direction != 0) {
            View target = focused.focusSearch(direction);
            if (target != null) {
                target.requestFocus(direction);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // A BACK that no view handled does nothing here.
            focused.performClick();
        }
    }

    private void report(String what) throws Exception {
        // After the app has exited, only pending events are printed; no image is written and step
        // does not advance.
        if (front == null) {
            System.out.print(happened);
            return;
        }
        View root = front.getWindow().getDecorView();
        Dialog dialog = dialog();
        View focused = (dialog != null ? dialog.getWindow().getDecorView() : root).findFocus();
        System.out.println("[" + step + " " + what + "] " + front.getClass().getSimpleName()
                + (focused != null ? " focus=" + focused.getClass().getSimpleName() + (focused.getId() > 0 ? "#" + front.getResources().getResourceEntryName(focused.getId()) : "") : ""));
        System.out.println("    " + texts(root));
        // At least 1 by 1, because createBitmap throws on a zero size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("    dialog: " + texts(window));
            // The dialog is drawn centred: a 1920 by 1080 root and an 800 by 400 dialog translate
            // by 560 and 340.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("    toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        System.out.print(happened);
        happened.setLength(0);
        // The number is used, then advanced: run-0.png, run-1.png and so on.
        try (FileOutputStream out = new FileOutputStream("target/run-" + step++ + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown, non-empty text counts; line breaks become spaces, so the output stays on one
        // line.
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
