package yusi.stats;

import android.content.Context;

import com.umeng.a.g;

import java.lang.ref.WeakReference;

/**
 * A static wrapper around com.umeng.a.g so that screens do not call it directly.
 */
public class Analytics {

    /**
     * The application context is held weakly and is never read back within this class.
     */
    private static WeakReference<Context> appContext;

    public static void init(Context context) {
        appContext = new WeakReference<Context>(context.getApplicationContext());
        g.e(false);
    }

    public static void onPause(Context context) {
        g.b(context);
    }

    public static void onResume(Context context) {
        g.a(context);
    }

    /**
     * Pages are keyed by class name, so onPageEnd must be given an object of the same class.
     */
    public static void onPageStart(Object o){
        g.a( o.getClass().getName() );
    }
    public static void onPageStart( String name ){
        g.a(name);
    }
    public static void onPageEnd(Object o){
        g.b( o.getClass().getName() );
    }
    public static void onPageEnd(String name){
        g.b( name);
    }
}
