/*
 * Wraps a process-wide Universal Image Loader setup and a fluent builder for each request.
 * initialize must run first: it records screen size and density in static fields and initializes
 * the ImageLoader singleton with disk and memory caches and default display options. createBuilder
 * returns a DisplayBuilder whose setters fill fields and options. Its display methods hand the
 * target, the options and a BuilderListener to that singleton. ScrollPauseListener pauses and
 * resumes the same singleton from RecyclerView scroll states, and downloadFile is a separate
 * blocking HTTP download to a file.
 */
package yusi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoaderUtil
{
    /**
     * Fully qualified class name, used as the tag for the scroll-state log lines.
     */
    private final static String TAG = ImageLoaderUtil.class.getName();

    /**
     * Width-to-height ratio for setSizeToScreen. A 1080-pixel-wide screen gives 1080 / 1.7778 ≈
     * 607.49, truncated to a height of 607.
     */
    public static final double ASPECT_RATIO = 1.7777999639511108;

    /**
     * Filled only by initialize. Before it runs these are 0, so the screen-based size setters
     * yield 0 sizes and displayImage then applies no limit.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;

    /** True once the whole file is written; false on any error. */
    public static boolean downloadFile(String url, String path)
    {
        try
        {
            URL Url=new URL(url);
            HttpURLConnection conn=(HttpURLConnection) Url.openConnection();
            // Connect and read each time out after 20 seconds; a timeout surfaces as an exception
            // and the method returns false.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            DataInputStream dis=new DataInputStream(conn.getInputStream());
            File file = new File(path);
            // Parent directories are created first, and any existing file at the path is deleted
            // so the download replaces it.
            file.getParentFile().mkdirs();
            if(file.exists())file.delete();
            file.createNewFile();
            DataOutputStream dos= new DataOutputStream(new FileOutputStream(path));
            // Copies in 4 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] bt=new byte[1024*4];
            int len;
            while ((len=dis.read(bt))>0)
            {
                dos.write(bt,0,len);
            }
            dos.close();
            dis.close();
            conn.disconnect();
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    /**
     * Must run once before any DisplayBuilder displays an image, since every display goes through
     * the ImageLoader singleton this configures.
     */
    public static void initialize(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // density is the scale factor from dp to pixels; width and height are in pixels.
        screenDensity = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The disk cache has no size limit. The weak memory cache lets the garbage collector
        // reclaim bitmaps that are no longer referenced elsewhere.
        File cacheDir = StorageUtil.getCacheDirectory(context, ServerUrls.getImageCacheDir(), true);
        MemoryCache memoryCache = new WeakMemoryCache();
        // Default options for calls that pass none. DisplayBuilder always passes its own options,
        // which add RGB_565 decoding on top of these.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).
                considerExifParams(true).
                imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).
                resetViewBeforeLoading(true).
                displayer(new FadeInBitmapDisplayer(200, true, false, false)).build();
        // Loader threads run at MIN_PRIORITY + 2 = 3, tasks run in arrival order, and disk cache
        // file names are MD5 hashes of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext()).
                threadPriority(Thread.MIN_PRIORITY + 2).
                denyCacheImageMultipleSizesInMemory().
                diskCacheFileNameGenerator(new Md5FileNameGenerator()).
                tasksProcessingOrder(QueueProcessingType.FIFO).
                defaultDisplayImageOptions(imageOptions).
                memoryCache(memoryCache).
                diskCache(new UnlimitedDiskCache(cacheDir)).
                build();
        ImageLoader.getInstance().init(config);
    }

    public static DisplayBuilder createBuilder(@NonNull Context context)
    {
        return new DisplayBuilder(context);
    }

    /**
     * Fluent request object. Setters return this, so a chain ends with displayInto, displayImage
     * or displayScaled. The package-visible fields are read by BuilderListener during loading.
     */
    public static class DisplayBuilder
    {
        private Context appContext;
        private String uri;
        Drawable loadingDrawable;
        Drawable failureDrawable;
        com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware;
        com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;
        com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener progressListener;
        WeakReference<View> viewRef;
        private com.nostra13.universalimageloader.core.DisplayImageOptions options;
        private DisplayImageOptions.Builder optionsBuilder;
        private int maxWidth;
        private int maxHeight;
        /**
         * One listener per builder. It refers back to this builder, so reusing a builder for a
         * second target also redirects callbacks for the first.
         */
        private BuilderListener defaultListener = new BuilderListener(this);
        private boolean cacheOnDisk;
        private boolean waitForLayout;

        /**
         * The application context is kept rather than the caller's context, and is used only for
         * resource lookups.
         */
        private DisplayBuilder(@NonNull Context context) {
            optionsBuilder = new DisplayImageOptions.Builder().
                    cacheInMemory(true).
                    cacheOnDisk(true).
                    considerExifParams(true).
                    bitmapConfig(Bitmap.Config.RGB_565).
                    imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).
                    resetViewBeforeLoading(true).
                    displayer(new FadeInBitmapDisplayer(200, true, false, false));
            appContext = context.getApplicationContext();
        }

        /**
         * The view's tag remembers the last URI sent to it. A repeated bind with the same URI, for
         * example when a RecyclerView rebinds a row, starts no new load. A view whose tag is set
         * to something else is overwritten with the URI.
         */
        public void displayInto(@NonNull ImageView imageView){
            Object tag = imageView.getTag();
            if(tag == null || !tag.equals(uri)){
                imageView.setTag(uri);
                displayImage(new ImageViewAware(imageView));
            }
        }

        public void displayImage(@NonNull ImageAware aware)
        {
            imageAware = aware;
            // Options are rebuilt from optionsBuilder on every call, so setBitmapConfig takes
            // effect for the next display.
            options = optionsBuilder.build();
            View view = aware.getWrappedView();
            if(view != null && view instanceof ImageView)
            {
                // A zero dimension means no size was set, and the view's existing limit is left
                // alone.
                if(maxWidth != 0)((ImageView)view).setMaxWidth(maxWidth);
                if(maxHeight != 0)((ImageView) view).setMaxHeight(maxHeight);
            }
            // progressListener may be null when none was set.
            ImageLoader.getInstance().displayImage(uri, aware, options, defaultListener, progressListener);
        }

        /**
         * Decodes without a view, cropping to maxWidth × maxHeight. The bitmap reaches the caller
         * only through the loading listener's onLoadingComplete. Nothing happens unless both
         * dimensions are non-zero.
         */
        public void displayScaled() {
            if(maxWidth != 0 && maxHeight != 0)
            {
                displayImage(new NonViewAware(uri, new com.nostra13.universalimageloader.core.assist.ImageSize(maxWidth, maxHeight), com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP));
            }
        }

        public DisplayBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public DisplayBuilder setFileUri(String uri){
            this.uri = "file://" + uri;
            return this;
        }

        public DisplayBuilder setDrawableUri(@DrawableRes int resId){
            this.uri = "drawable://" + resId;
            return this;
        }

        /**
         * getDimensionPixelSize converts the dimension to whole pixels for the current density.
         */
        public DisplayBuilder setSizeRes(@DimenRes int maxWidthResId, @DimenRes int maxHeightResId){
            maxWidth = appContext.getResources().getDimensionPixelSize(maxWidthResId);
            maxHeight = appContext.getResources().getDimensionPixelSize(maxHeightResId);
            return this;
        }

        public DisplayBuilder setSize(int width, int height){
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public DisplayBuilder setSizeToScreen(){
            maxWidth = screenWidth;
            // Width follows the screen and height follows ASPECT_RATIO, so the result depends on
            // initialize having run.
            maxHeight = (int) (screenWidth / ASPECT_RATIO);
            return this;
        }

        public DisplayBuilder setAspectSize(double aspectRatio){
            maxWidth = screenWidth;
            // aspectRatio is width over height; 2.0 on a 1080-pixel screen gives 540. A ratio of 0
            // gives an infinite double, which the int cast turns into Integer.MAX_VALUE.
            maxHeight = (int) (screenWidth / aspectRatio);
            return this;
        }

        public DisplayBuilder setWidth(int width){
            maxWidth = width;
            // Fixing only the width leaves the height bounded by the full screen height.
            maxHeight = screenHeight;
            return this;
        }

        public DisplayBuilder setHeight(int height){
            maxWidth = screenWidth;
            maxHeight = height;
            return this;
        }

        public DisplayBuilder setLoadingRes(@DrawableRes int loadingResId){
            // Resource id 0 is ignored, leaving any earlier loading drawable in place.
            if(loadingResId != 0){
                loadingDrawable = appContext.getResources().getDrawable(loadingResId);
            }
            return this;
        }

        public DisplayBuilder setLoadingDrawable(Drawable loadingDrawable)
        {
            this.loadingDrawable = loadingDrawable;
            return this;
        }

        public DisplayBuilder setFailureDrawable(Drawable failureDrawable)
        {
            this.failureDrawable = failureDrawable;
            return this;
        }

        public DisplayBuilder setFailureRes(int failureRedId){
            failureDrawable = appContext.getResources().getDrawable(failureRedId);
            return this;
        }

        public DisplayBuilder setLoadingListener(ImageLoadingListener listener)
        {
            loadingListener = listener;
            return this;
        }

        public DisplayBuilder setProgressListener(ImageLoadingProgressListener listener)
        {
            progressListener = listener;
            return this;
        }

        public DisplayBuilder enableCacheOnDisk(){
            cacheOnDisk = true;
            return this;
        }

        public DisplayBuilder enableWaitForLayout(){
            waitForLayout = true;
            return this;
        }

        /**
         * Takes a packed ARGB int.
         */
        public DisplayBuilder setColor(int loadingColor){
            // a colour given without alpha bits is made fully opaque
            if ((loadingColor & 0xFF000000) == 0) {
                // Example: 0x00FF00 has no alpha bits and becomes 0xFF00FF00. A colour with alpha
                // 0 therefore cannot be made transparent through this method.
                loadingColor = 0xFF000000 | loadingColor;
            }
            loadingDrawable = new ColorDrawable(loadingColor);
            return this;
        }
        /**
         * Expects bare hex digits without a leading '#'.
         */
        public DisplayBuilder setColorHex(String loadingColor){
            if(loadingColor != null && loadingColor.length() > 0){
                try {
                    // Parsing as a long lets eight-digit ARGB values above 0x7FFFFFFF through; the
                    // cast keeps their low 32 bits, so "80FF0000" gives 0x80FF0000 and "FF0000"
                    // gives opaque red. Invalid text throws, the exception is printed, and the
                    // loading drawable stays unchanged.
                    setColor((int) Long.parseLong(loadingColor, 16));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            return this;
        }
        public DisplayBuilder setColorRes(@ColorRes int colorResId){
            return setColor(appContext.getResources().getColor(colorResId));
        }

        /**
         * Held weakly, so the builder does not keep the view alive. BuilderListener gives this
         * view the loading drawable as its background.
         */
        public DisplayBuilder setView(@NonNull View view)
        {
            viewRef = new WeakReference<>(view);
            waitForLayout = true;
            return this;
        }

        /**
         * Changes only the options built by later display calls.
         */
        public DisplayBuilder setBitmapConfig(Bitmap.Config config){
            optionsBuilder.bitmapConfig(config);
            return this;
        }
    }

    /**
     * Pauses the shared ImageLoader while a RecyclerView scrolls and resumes it when scrolling
     * stops. The no-argument form pauses only while settling after a fling.
     */
    public static class ScrollPauseListener extends RecyclerView.OnScrollListener
    {
        private final boolean pauseOnSettle;
        private final boolean pauseOnDrag;

        public ScrollPauseListener(boolean pauseOnSettle, boolean pauseOnDrag) {
            this.pauseOnSettle = pauseOnSettle;
            this.pauseOnDrag = pauseOnDrag;
        }

        public ScrollPauseListener() {
            this.pauseOnSettle = true;
            this.pauseOnDrag = false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState){
                // Idle always resumes, whichever states caused the pause.
                case RecyclerView.SCROLL_STATE_IDLE:
                    ImageLoader.getInstance().resume();
                    LogUtil.verbose(TAG, "scroll idle, resume image display");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if(pauseOnSettle){ImageLoader.getInstance().pause();
                        LogUtil.verbose(TAG, "scroll settling, pause image display");}
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if(pauseOnDrag){
                        ImageLoader.getInstance().pause();
                        LogUtil.verbose(TAG, "scroll dragging, pause image display");}
                    break;
            }
        }
    }
}
