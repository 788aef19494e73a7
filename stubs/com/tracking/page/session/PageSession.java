// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Page-session tracking: remembers the page shown and logs how long it stayed.
package com.tracking.page.session;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class PageSession {
    private static String page;
    private static long shownAt;

    private PageSession() {
    }

    public static void onPageShown(Context context, String name) {
        page = name;
        shownAt = SystemClock.elapsedRealtime();
    }

    public static void onPageHidden() {
        if (page != null) {
            Log.d("PageSession", page + " shown " + (SystemClock.elapsedRealtime() - shownAt) + " ms");
            page = null;
        }
    }
}
