/*
 * Plays videos in PlayerActivity under Robolectric's ShadowMediaPlayer, where every source is
 * declared one minute long before each test. There is no real display, so showSurface calls the
 * surface callbacks by hand. press and swipe send keys and touches to the controller view and then
 * advance the main looper. mediaPlayer reads the VideoView's private field by reflection so the
 * shadow's data source can be checked. One test plays a single URL through seeking, brightness,
 * pause and completion; the other loads a category page through StructCategory and checks that
 * completion moves on to the next item's URL.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import yusi.R;
import yusi.player.VideoView;
import yusi.struct.impl.StructCategory;
import yusi.struct.paging.DataListener;
import yusi.ui.impl.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends ScreenTestSupport {
    static final String VIDEO = "http://www.videoserver.example/files/video5001.mp4";

    @Before
    public void everyVideoLastsAMinute() {
        // MediaInfo takes a duration of 60000 ms and a preparation delay of 0, so idling 61 s is
        // enough to reach completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The display's part: the video's surface is created. */
    static VideoView showSurface(PlayerActivity player) {
        VideoView video = player.findViewById(R.id.video);
        // The VideoView gets no surface until these callbacks run; each registered callback is
        // told the surface now exists.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return video;
    }

    static MediaPlayer mediaPlayer(VideoView video) throws Exception {
        // The name must match VideoView's field exactly; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field field = VideoView.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(video);
    }

    static void press(PlayerActivity player, int keyCode) {
        // A down event and then an up event make one whole key press.
        player.findViewById(R.id.controller).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player.findViewById(R.id.controller).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // 500 ms of looper time lets work posted or delayed by the press run before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger put down at a fraction x of the width, mid-height, moved by dx and dy in five steps. */
    static void swipe(View view, float x, float dx, float dy) {
        // For a view 1000 px wide, x = 0.5 starts at 500 and dx = 0.15 ends at 650; each of the
        // five moves adds a fifth of the distance, 30 px.
        float startX = view.getWidth() * x, startY = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, startY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    startX + view.getWidth() * dx * i / 5, startY + view.getHeight() * dy * i / 5, 0));
            // 20 ms of looper time between moves spreads the gesture out over time, as a real
            // finger would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                startX + view.getWidth() * dx, startY + view.getHeight() * dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aVideoUrlPlaysPausesSeeksAndCompletes() throws Exception {
        PlayerActivity player = open(PlayerActivity.class, new Intent().putExtra("video_url", VIDEO));
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        VideoView video = showSurface(player);
        await(video::isPlaying);
        assertEquals(DataSource.toDataSource(VIDEO), shadowOf(mediaPlayer(video)).getDataSource());

        // A short swipe across the middle jumps 10 s once, however many scroll events it makes.
        View controller = player.findViewById(R.id.controller);
        int start = video.getCurrentPosition();
        // A horizontal swipe of 0.15 of the width from the middle must move the position by at
        // least 10 s but less than 15 s, which is one 10 s jump even though five move events were
        // sent.
        swipe(controller, 0.5f, 0.15f, 0);
        assertTrue(video.getCurrentPosition() >= start + 10000 && video.getCurrentPosition() < start + 15000);

        // A tap, then a brightness swipe up a tenth of the height from the system's half.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        swipe(controller, 0.5f, 0, 0);
        // Starting at x = 0.1 puts the finger on the left side, the side this assertion ties to
        // brightness.
        swipe(controller, 0.1f, 0, -0.1f);
        assertEquals(0.6f, player.getWindow().getAttributes().screenBrightness, 0.01f);

        // DPAD_CENTER toggles between pause and play.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(video.isPlaying());
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(video.isPlaying());

        int before = video.getCurrentPosition();
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Two right presses together must move the position by at least 15 s; the step of a single
        // press is not pinned down.
        assertTrue(video.getCurrentPosition() >= before + 15000);

        // 61 s runs past the one-minute end; with one URL and no list behind it, the activity is
        // expected to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(player::isFinishing);
    }

    @Test
    public void aCategorySourceResolvesEachUrlAndPlaysTheNextOnCompletion() throws Exception {
        StructCategory category = new StructCategory();
        // Loads the category before the player sees it; the listener raises a flag on the Success
        // event.
        category.load(2, 0, false);
        boolean[] loaded = new boolean[1];
        // The listener is added before fetch so the Success event cannot be missed.
        category.addListener((source, event, message) -> loaded[0] = event == DataListener.DataEvent.Success);
        category.fetch();
        await(() -> loaded[0]);

        PlayerActivity player = open(PlayerActivity.class, new Intent().putExtra("struct", category).putExtra("index", 0));
        VideoView video = showSurface(player);
        await(video::isPlaying);
        // The first item must resolve to this URL before it plays.
        assertEquals(DataSource.toDataSource("http://www.videoserver.example/files/video5023.mp4"), shadowOf(mediaPlayer(video)).getDataSource());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the minute, the next item's URL must be playing. The lambda uses mediaPlayerOrNull
        // because await's BooleanSupplier cannot throw the checked exceptions that mediaPlayer
        // declares.
        await(() -> video.isPlaying() && DataSource.toDataSource("http://www.videoserver.example/files/video5020.mp4").equals(shadowOf(mediaPlayerOrNull(video)).getDataSource()));
    }

    /**
     * Lets lambdas use mediaPlayer; any reflection failure gives null instead of an exception.
     */
    static MediaPlayer mediaPlayerOrNull(VideoView video) {
        try {
            return mediaPlayer(video);
        } catch (Exception e) {
            return null;
        }
    }
}
