package yusi.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class AppHolder {
    private static final AppHolder instance = new AppHolder();
    private Context context;

    public static AppHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so no activity is held past its life. getContext returns
        // null until init runs.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
