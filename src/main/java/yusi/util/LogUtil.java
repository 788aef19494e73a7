/*
 * Gates android.util.Log output by a process-wide minimum level. A message is written when its
 * level is at or above logLevel, or whenever forceLog is set. With the default ERROR level, only
 * error messages pass.
 */
package yusi.util;

import android.util.Log;

public class LogUtil
{
    private static int logLevel = Log.ERROR;
    private static boolean forceLog = false;

    /**
     * Takes android.util.Log level constants; setting Log.DEBUG enables debug through error but
     * not verbose.
     */
    public static void setLogLevel(int logLevel) {
        LogUtil.logLevel = logLevel;
    }

    public static void setForceLog(boolean forceLog) {
        LogUtil.forceLog = forceLog;
    }

    public static void verbose(String tag, String message)
    {
        if(logLevel <= Log.VERBOSE || forceLog)
        {
            Log.v(tag, message);
        }
    }

    public static void debug(String tag, String message)
    {
        if(logLevel <= Log.DEBUG || forceLog)
        {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message)
    {
        if(logLevel <= Log.INFO || forceLog)
        {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message)
    {
        if(logLevel <= Log.WARN || forceLog){
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message)
    {
        if(logLevel <= Log.ERROR || forceLog){
            Log.e(tag, message);
        }
    }
}
