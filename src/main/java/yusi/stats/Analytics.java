/*
 * Forwards screen and page events from app code to MobclickAgent through static calls. init runs
 * once from the application's onCreate and turns off the library's capture of uncaught exceptions.
 * onResume and onPause are called in pairs for each activity, and onPageStart and onPageEnd in
 * pairs for each page.
 */
package yusi.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * A static wrapper around MobclickAgent so that screens do not call it directly.
 */
public class Analytics {

    private static WeakReference<Context> appContext;

    public static void init(Context context) {
        appContext = new WeakReference<Context>(context.getApplicationContext());
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * Uses the runtime class name as the page name. The matching onPageEnd must get an object of
     * the same class, or exactly that string.
     */
    public static void onPageStart(Object o){
        MobclickAgent.onPageStart( o.getClass().getName() );
    }
    public static void onPageStart( String name ){
        MobclickAgent.onPageStart(name);
    }
    public static void onPageEnd(Object o){
        MobclickAgent.onPageEnd( o.getClass().getName() );
    }
    public static void onPageEnd(String name){
        MobclickAgent.onPageEnd( name);
    }
}
