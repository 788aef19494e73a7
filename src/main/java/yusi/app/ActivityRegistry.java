package yusi.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities; a destroyed activity leaves it.
 */
public class ActivityRegistry {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Removing an activity that is not in the list leaves the list unchanged.
     */
    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
