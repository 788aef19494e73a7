// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Keeps the identity key/value pair in private preferences.
package com.umeng.identity;

import android.content.Context;
import android.content.SharedPreferences;

final class IdentityStore {
    private static final String PREFS = "identity_store";

    private IdentityStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String[] readPair(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("key")) {
            return null;
        }
        return new String[]{prefs.getString("key", ""), prefs.getString("value", "")};
    }

    static void writePair(Context context, String key, String value) {
        prefs(context).edit().putString("key", key).putString("value", value).apply();
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
