// Stand-in for a third-party library that is not served under this name; members the app calls only.
// A per-process cache of identity data kept in private preferences.
package core.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataCache {
    private static DataCache instance;
    private final SharedPreferences prefs;

    private DataCache(Context context) {
        prefs = context.getSharedPreferences("identity_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
