/*
 * Static Android helpers with no mutable state. parseDuration relies on parseInt, and
 * getFileFromUri compares against the scheme constants at the bottom; otherwise each method works
 * on its own. They read total memory, load and release raw-resource bitmaps, branch on the
 * platform version for text and screen-layout queries, resolve file and content URIs to files or
 * paths, read EXIF rotation, convert density units, parse strings leniently, and look up the
 * status bar height and the app's version code. Many methods catch their own exceptions, print the
 * stack trace and return a default such as 0, false or null instead of throwing.
 */
package yusi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidUtils {

    /**
     * Returns the total memory figure from the first line of /proc/meminfo, in the kB unit that
     * line reports, or 0 when the file cannot be opened or read.
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        String line = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            line = reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // MemTotal: 407436 kB
        if (line != null) {
            // Keeps only the text between the colon and the first 'k', so the label and unit are
            // dropped and only the digits remain after trimming.
            line = line.substring(line.indexOf(':') + 1, line.indexOf('k')).trim();
        }

        return line == null ? 0 : Integer.parseInt(line);
    }

    /**
     * Frees the bitmap behind a view's background, but only when the background is a
     * BitmapDrawable whose bitmap is still live; other backgrounds are left untouched.
     */
    public static void recycleBackground(View view) {
        Drawable backgroundDrawable = view.getBackground();

        if (null != backgroundDrawable
                && backgroundDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();

            if (null != bitmap && !bitmap.isRecycled()) {
                // The view is detached from the drawable before the bitmap is recycled, so it no
                // longer holds a recycled bitmap.
                view.setBackgroundDrawable(null);

                bitmap.recycle();
                System.gc();
            }
        }
    }

    /**
     * Decodes a raw resource into a bitmap and sets it as the view's background; an IOException is
     * printed and leaves the background unchanged.
     */
    public static void setBackgroundFromRaw(View view, int id) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Marks the decoded pixels as purgeable with a shareable input, which the platform
            // honours only on older API levels.
            o.inPurgeable = true;
            o.inInputShareable = true;
            InputStream is = view.getResources().openRawResource(id);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, o);

            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(),
                    bitmap));
            // The stream is closed only after decoding has finished with it.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decoding as setBackgroundFromRaw, but the bitmap becomes the ImageView's content
     * instead of a background.
     */
    public static void setImageFromRaw(ImageView iv, int id) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            o.inPurgeable = true;
            o.inInputShareable = true;
            InputStream is = iv.getResources().openRawResource(id);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, o);

            iv.setImageBitmap(bitmap);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On Jelly Bean and later this uses the public getter; on earlier versions it reads the
     * private mMaximum field reflectively, and returns 0 if that field is absent or cannot be
     * read.
     */
    public static int getMaxLinesCompat(TextView view) {
        int maxLines = 0;

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = view.getMaxLines();
        } else {
            Field f = null;

            try {
                f = TextView.class.getDeclaredField("mMaximum");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            if (f != null) {
                f.setAccessible(true);

                try {
                    maxLines = f.getInt(view);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return maxLines;
    }

    // Configuration.SCREENLAYOUT_SIZE_LARGE
    public static boolean isLayoutSizeAtLeastLarge(Context context) {
        // Stays false if the reflective call below fails for any reason.
        boolean result = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Configuration config = context.getResources().getConfiguration();

            try {
                // Below Honeycomb, isLayoutSizeAtLeast is looked up and invoked reflectively.
                Method method = config.getClass().getMethod(
                        "isLayoutSizeAtLeast", int.class);

                result = (Boolean) method.invoke(config,
                        Configuration.SCREENLAYOUT_SIZE_LARGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The framework size constants rise in order, from small through normal and large to
            // xlarge, so comparing the masked size with >= means large or bigger.
            result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        return result;
    }

    // Configuration.SCREENLAYOUT_SIZE_XLARGE
    public static boolean isLayoutSizeAtLeastXLarge(Context context) {
        boolean result = false;

        // Same flow as isLayoutSizeAtLeastLarge, with the threshold raised to xlarge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Configuration config = context.getResources().getConfiguration();

            try {
                Method method = config.getClass().getMethod(
                        "isLayoutSizeAtLeast", int.class);

                result = (Boolean) method.invoke(config,
                        Configuration.SCREENLAYOUT_SIZE_XLARGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
        }

        return result;
    }

    /**
     * Returns just the size bits of screenLayout, one of the Configuration.SCREENLAYOUT_SIZE_*
     * values.
     */
    public static int getScreenSizeLayout(Context context) {
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Resolves a file or content URI to a File. It returns null for a null URI, for any other
     * scheme, and when the query yields no row, no usable column, an empty path or a
     * SecurityException.
     */
    public static File getFileFromUri(ContentResolver resolver, Uri uri) {
        File file = null;

        if (uri == null) {
            return null;
        }

        // Calling equals on the constant means a URI with a null scheme simply falls through to
        // the null result.
        if (SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else if (SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = new String[] {
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME };
            Cursor cursor = null;

            try {
                cursor = resolver.query(uri, projection, null, null, null);

                // Also covers a provider that returns no cursor, or a cursor with zero rows.
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }

                int columnIdx = -1;

                // URIs from this gallery provider are read from the display-name column, and all
                // others from the data column.
                if (uri.toString().startsWith(
                        "content://com.google.android.gallery3d")) {
                    columnIdx = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                } else {
                    columnIdx = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                }

                if (columnIdx == -1) {
                    return null;
                }

                String filePath = cursor.getString(columnIdx);

                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                }
            } catch (SecurityException e) {
                return null;
            } finally {
                // Runs on the early returns above too, so the cursor is closed on every path once
                // it has been opened.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return file;
    }

    /**
     * Asks the content resolver for the data column. Any failure, including a null cursor or a
     * missing column, falls back to the URI's own path component.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String path = null;
        try {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = context.getContentResolver().query(contentUri,
                    proj, null, null, null);
            cursor.moveToFirst();
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                path = contentUri.getPath();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return path;
    }

    /**
     * Behaves the same as getRealPathFromUri: it queries the data column and falls back to
     * uri.getPath() on any exception.
     */
    public static String getRealPathFromUriAlt(Context context, Uri uri) {
        String path = null;
        try {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = context.getContentResolver().query(uri, proj, null,
                    null, null);
            cursor.moveToFirst();
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(columnIndex);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                path = uri.getPath();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return path;
    }

    public static boolean isEmailValid(String email) {
        if (email == null) {
            return false;
        }

        boolean isValid = false;
        String expression = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Turns the EXIF orientation tag into clockwise degrees. Any other tag value, a missing tag, a
     * null file or an IOException gives 0.
     */
    public static int getExifRotation(File file) {
        int result = 0;

        if (file != null) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, 0);

                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest integer: at density 1.5, 25 px becomes 16.67 + 0.5, so 17 dp.
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (px / scale + 0.5f);
    }

    /**
     * At density 1.5, 11 dp gives 16.5 + 0.5 = 17.0, so 17 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which also includes the user's font scale, so the result tracks text
     * size settings.
     */
    public static int pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (px / scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (sp * scale + 0.5f);
    }

    /**
     * Null or empty input returns false without parsing. Boolean.valueOf yields true only for
     * "true" in any letter case, and every other string gives false.
     */
    public static boolean parseBoolean(String s) {
        boolean t = false;

        if (s != null && s.length() != 0) {
            try {
                t = Boolean.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    /**
     * Null, empty or malformed input, including values outside the int range, returns 0; malformed
     * values also print a stack trace.
     */
    public static int parseInt(String s) {
        int t = 0;

        if (s != null && s.length() != 0) {
            try {
                t = Integer.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    public static long parseLong(String s) {
        long t = 0;

        if (s != null && s.length() != 0) {
            try {
                t = Long.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    public static double parseDouble(String s) {
        double t = 0.00;

        if (s != null && s.length() != 0) {
            try {
                t = Double.parseDouble(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    public static float parseFloat(String s) {
        float t = 0.00f;

        if (s != null && s.length() != 0) {
            try {
                t = Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    /**
     * Strips an optional leading '#', parses the rest as hex and sets the alpha byte to FF. For
     * example, "#FF0000" yields 0xFFFF0000. Input that fails to parse, including eight-digit
     * values above 7FFFFFFF, returns 0.
     */
    public static int parseColor(String s) {
        int t = 0;

        if (s != null && s.length() != 0) {
            try {
                if (s.charAt(0) == '#') {
                    s = s.substring(1);
                }

                t = Integer.parseInt(s, 16);
                // Setting all alpha bits makes the colour opaque, whatever alpha the string
                // carried.
                t |= 0xFF000000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    // Seconds from a colon-separated duration, last part being seconds
    public static int parseDuration(String s) {
        int t = 0;

        if (s != null && s.length() != 0) {
            // Parts are read from the right as seconds, minutes and hours: "1:02:03" gives 3 +
            // 2*60 + 1*3600 = 3723. Parts beyond the third from the right are ignored, and a
            // malformed part counts as 0.
            String[] durations = s.split(":");

            if (durations.length > 0) {
                t += parseInt(durations[durations.length - 1]);
            }

            if (durations.length > 1) {
                t += parseInt(durations[durations.length - 2]) * 60;
            }

            if (durations.length > 2) {
                t += parseInt(durations[durations.length - 3]) * 60 * 60;
            }
        }

        return t;
    }

    /**
     * Appends the separator after every item and then cuts off the final one: {"a","b"} with ","
     * builds "a,b," and returns "a,b". Null or empty arrays give "".
     */
    public static String join(String[] s, String separator) {
        String t = "";

        if (s == null || s.length == 0) {
            return t;
        } else {
            StringBuilder builder = new StringBuilder();

            for (String item : s) {
                builder.append(item).append(separator);
            }

            // An empty builder is possible only when every item and the separator are empty
            // strings.
            if (builder.length() > 0) {
                int separatorLen = separator != null ? separator.length() : 0;
                t = builder
                        .substring(0, builder.length() - separatorLen);
            } else {
                t = builder.toString();
            }
        }

        return t;
    }

    /**
     * Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0 when
     * the name is not found, and the height then stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }

        return height;
    }

    /**
     * Reads the version code of the running app's own package, or returns 0 if the package manager
     * cannot find it.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);

            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Compared with Uri.getScheme() in getFileFromUri to choose between direct path access and a
     * content query.
     */
    private static final String SCHEME_FILE = "file";
    private static final String SCHEME_CONTENT = "content";
}
