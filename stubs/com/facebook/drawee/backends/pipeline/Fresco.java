// Stand-in for Fresco's entry point. The real com.facebook.fresco:fresco is served, but its
// initialize() loads native libraries through SoLoader, which fails under Robolectric (the host
// here has no native library folder), and the app shows no Fresco views: initialize only records
// the context.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private static Context context;

    private Fresco() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
