package yusi.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Folders of the app: the image cache and the app's own named folders (downloads).
 */
public class StorageUtil {

    /**
     * The image loader's own cache folder named dirName; preferExternal asks for external storage
     * first.
     */
    public static File getCacheDirectory(Context context, String dirName, boolean preferExternal) {
        return StorageUtils.getOwnCacheDirectory(context, dirName, preferExternal);
    }

    /** A named folder of the app, on external storage when there is one; created if missing. */
    public static File getAppDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        // The result is not checked: mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        return dir;
    }
}
