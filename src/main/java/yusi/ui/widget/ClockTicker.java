/*
 * Runnable that writes the current time into a TextClock and reposts itself, reading the clock's
 * calendar, format, handler and paused flag directly.
 */
package yusi.ui.widget;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable {
    final TextClock clock;

    ClockTicker(TextClock clock) {
        this.clock = clock;
    }

    public void run() {
        // Returning without reposting ends the tick chain.
        if(clock.paused)
            return;

        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        clock.setText(DateFormat.format(clock.format, clock.calendar));
        clock.invalidate();
        long now = SystemClock.uptimeMillis();
        // schedule the next tick on the next full second
        long next = now + (1000 - now % 1000);

        // postAtTime uses the uptime clock, hence SystemClock above; e.g. uptime 12345 gives a
        // tick at 13000.
        clock.handler.postAtTime(clock.ticker, next);
    }
}
