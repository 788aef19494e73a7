// Stand-in for a third-party library that is not served under this name; members the app calls only.
// A phone maker's stats SDK: there is no stats service here, so its settings are kept and logged.
package com.d.a.a;

import android.content.Context;
import android.util.Log;

public final class e_2 {
    private static final String TAG = "MiStat";

    private e_2() {
    }

    public static void a(Context context, String appId, String appKey, String channel) {
        Log.d(TAG, "init " + appId + " channel " + channel);
    }

    public static void a(int policy, long interval) {
        Log.d(TAG, "upload policy " + policy + " interval " + interval);
    }

    public static void b() {
        Log.d(TAG, "network stats on");
    }

    public static void a(boolean catchExceptions) {
        Log.d(TAG, "catch exceptions " + catchExceptions);
    }
}
