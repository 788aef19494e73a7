/*
 * TextView that shows the hour of day and minutes, refreshed each second by a ClockTicker posted
 * on a handler. Attaching clears the paused flag and starts a new tick chain; detaching sets
 * paused, which stops the chain at its next tick. A settings observer calls updateFormat, which
 * always sets the same fixed pattern.
 */
package yusi.ui.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TextClock extends TextView {

    /**
     * Handler, ticker, paused, format and calendar are package-visible because ClockTicker reads
     * them.
     */
    Handler handler;
    Runnable ticker;
    boolean paused = false;
    private static final String TIME_FORMAT = "kk:mm";
    String format;
    Calendar calendar;
    private SettingsObserver observer;

    public TextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextClock(Context context) {
        this(context, null);
    }

    public TextClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(){
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.getDefault());
        }

        observer = new SettingsObserver();

        updateFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        // The observer is registered while attached, and unregistered at detach.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, observer);
        // Cleared before the first tick so the ticker does not stop at once after an earlier
        // detach.
        paused = false;
        super.onAttachedToWindow();
        // new Handler() binds to the looper of the thread doing the attach.
        handler = new Handler();
        ticker = new ClockTicker(this);
        // The first tick runs immediately, drawing the time and scheduling the rest.
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued ticks are not removed here; the next one sees paused and stops.
        paused = true;
        getContext().getContentResolver().unregisterContentObserver(observer);
    }

    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateFormat();
        }
    }

    private void updateFormat() {
        format = TIME_FORMAT;
    }
}
