/*
 * Overrides the display density in the context's resources based on screen height in pixels, so dp
 * and sp sizes follow a fixed step table rather than the device's own density.
 */
package yusi.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class ScreenAdapter {
    public static final float SCALE_4 = 4f;
    public static final float SCALE_3 = 3f;
    public static final float SCALE_2 = 2f;
    public static final float SCALE_1_5 = 1.5f;
    public static final float SCALE_1_33 = 1.3312501f;
    public static final float SCALE_1 = 1f;

    /**
     * Call this before inflating views, because sizes converted earlier keep the old density.
     */
    public static void adaptToScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float origin = dm.density;

        float scale;
        // Example: heightPixels 1080 is over 940 but not over 1260, giving 2; 720 gives 1.3312501;
        // 600 falls through to 1.
        if (dm.heightPixels > 1800) {
            scale = SCALE_4;
        } else if (dm.heightPixels > 1260) {
            scale = SCALE_3;
        } else if (dm.heightPixels > 940) {
            scale = SCALE_2;
        } else if (dm.heightPixels > 765) {
            scale = SCALE_1_5;
        } else if (dm.heightPixels > 630) {
            scale = SCALE_1_33;
        } else {
            scale = SCALE_1;
        }

        // scaledDensity is set equal to density, so sp sizes ignore the user's font scale.
        dm.scaledDensity = scale;
        dm.density = scale;

        try {
            // Also writes the hidden noncompatDensity field by reflection. If the field is absent,
            // the error is printed and the other two values still apply.
            Field field = DisplayMetrics.class.getDeclaredField("noncompatDensity");
            field.setAccessible(true);
            field.set(dm, scale);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        LogUtil.verbose("ScreenAdapter", "width: " + dm.widthPixels + ", height: " + dm.heightPixels + ", density: " + dm.density + ", origin density: " + origin);
    }
}
