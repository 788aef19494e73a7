// Stand-in for a third-party library that is not served under this name; members the app calls only.
// The stats SDK's network monitor: results of its requests go to the registered listener; with no
// stats service here it makes none.
package com.d.a.a;

public final class h {
    static com.d.a.a.a.a_2 listener;

    private h() {
    }

    public static void a() {
        listener = null;
    }

    public static void a(com.d.a.a.a.a_2 resultListener) {
        listener = resultListener;
    }
}
