// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Analytics: there is no analytics service here, so sessions and pages are only logged.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class g {
    private static final String TAG = "Analytics";

    private g() {
    }

    public static void a(b_2 config) {
        Log.d(TAG, "start " + config.appKey + " channel " + config.channel);
    }

    public static void e(boolean enabled) {
        Log.d(TAG, "catch uncaught exceptions: " + enabled);
    }

    public static void a(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** The analytics configuration: context, app key and channel. */
    public static class b_2 {
        final Context context;
        final String appKey;
        final String channel;

        public b_2(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }
}
