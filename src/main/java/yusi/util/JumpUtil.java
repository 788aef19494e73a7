/*
 * Routes URLs to screens. openUrl passes the URL to doJump when given an Activity, and otherwise
 * hands it to MainActivity as intent data. doJump classifies the URI with parseJumpType: http and
 * https become Html, app-scheme URIs take their type from the path, and everything else is
 * Undefined. A Global jump reads its real type, URL and JSON parameters from query parameters and
 * goes through dispatchJump, which builds the intent for Html5Activity or PlayerActivity. Detail
 * opens DetailActivity directly. doJump, openType and the two-argument openUrl catch exceptions
 * and return false instead.
 */
package yusi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.util.Map;

import yusi.ui.impl.DetailActivity;
import yusi.ui.impl.Html5Activity;
import yusi.ui.impl.MainActivity;
import yusi.ui.impl.PlayerActivity;

public class JumpUtil
{
    private final static String TAG = "JumpUtil";
    /**
     * Shared Gson instance for parsing the jump_parameter JSON.
     */
    private static Gson gson = new GsonBuilder().create();
    public static boolean isAppUri(Uri uri) {
        boolean ret = false;
        try {
            // Scheme and host are compared ignoring case. A null scheme or host makes
            // compareToIgnoreCase throw, which is caught and gives false.
            if ("jufeng".compareToIgnoreCase(uri.getScheme()) == 0 && "funnycartoon".compareToIgnoreCase(uri.getHost()) == 0) {
                ret = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static boolean requiresLogin(JumpType jumpType) {
        return false;
    }

    public static JumpType parseJumpType(Uri data) {
        JumpType jumpType = JumpType.Undefined;
        if (data != null) {
            try {
                // Any http or https URL counts as Html, whatever its host or path.
                if ("http".compareToIgnoreCase(data.getScheme()) == 0 || "https".compareToIgnoreCase(data.getScheme()) == 0) {
                    jumpType = JumpType.Html;
                } else if (isAppUri(data)) {
                    String path = data.getPath();
                    // The path's leading slash is dropped before lookup: a path of /detail maps to
                    // Detail. A path of just "/" stays Undefined, and a null path throws and is
                    // caught.
                    if (path.length() > 1) {
                        jumpType = JumpType.fromValue(path.substring(1));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return jumpType;
    }

    public static JumpType parseJumpTypeParam(Uri data) {
        JumpType jumpType = JumpType.Undefined;
        if (data != null) {
            String type = data.getQueryParameter("jump_type");
            // A missing jump_type parameter gives null, which fromValue maps to Undefined.
            jumpType = JumpType.fromValue(type);
        }
        return jumpType;
    }

    public static boolean openUrl(Context context, String url) {
        boolean ret = false;
        try {
            ret = openUrl(context, url, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static boolean openUrl(Context context, String url, Bundle extras) {
        boolean ret = false;
        if (context instanceof Activity) {
            ret = doJump((Activity) context, url, extras);
        } else {
            // Without an Activity, the URL is passed to MainActivity as intent data and extras
            // travel under "extras". NEW_TASK is required to start an activity from a non-Activity
            // context.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setData(Uri.parse(url));
            if (extras != null) {
                intent.putExtra("extras", extras);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ret = true;
        }
        return ret;
    }

    public static boolean openType(Context context, JumpType jumpType) {
        boolean ret = false;
        try {
            // No URL or parameters are passed, so Html returns false and Undefined, Global and
            // HttpAddress start nothing.
            ret = dispatchJump(context, jumpType, null, null, null, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    private static boolean doJump(Activity activity, String url, Bundle extras) {
        boolean ret = false;
        try {
            LogUtil.verbose(TAG, "jump url: " + url);
            Uri data = Uri.parse(url);
            JumpType jumpType = parseJumpType(data);
            boolean closeAfterJump = AndroidUtils.parseBoolean(data.getQueryParameter("close"));
            if (jumpType == JumpType.Global) {
                // The real target type comes from jump_type. The URL comes from jump_url, falling
                // back to url.
                JumpType jumpTypeParam = parseJumpTypeParam(data);
                String jumpUrl = data.getQueryParameter("jump_url");
                if (jumpUrl == null) {
                    jumpUrl = data.getQueryParameter("url");
                }
                if (requiresLogin(jumpTypeParam)) {
                    if (!LoginUtil.launchLogin(activity)) {
                        return true;
                    }
                }
                Map<String, String> jumpParam = null;
                String paramStr = data.getQueryParameter("jump_parameter");
                try {
                    // The raw parameter is tried as JSON first. If that fails, it is URL-decoded
                    // and parsed again. A missing parameter makes Gson return null, so
                    // dispatchJump gets no map.
                    jumpParam = gson.fromJson(paramStr, new ParamMapType().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    paramStr = URLDecoder.decode(paramStr);
                    jumpParam = gson.fromJson(paramStr, new DecodedParamMapType().getType());
                }
                String jumpScope = data.getQueryParameter("jump_variable");
                // dispatchJump returns false only for Html with no URL. Execution then falls
                // through to the generic handling below, which re-sends the original URI as an
                // ACTION_VIEW intent.
                if (dispatchJump(activity, jumpTypeParam, jumpUrl, jumpParam, jumpScope, closeAfterJump)) {
                    return true;
                }
            } else if (jumpType == JumpType.Detail) {
                String id = data.getQueryParameter("id");
                Intent intent = new Intent(activity, DetailActivity.class);
                // A missing or non-numeric id throws NumberFormatException, caught below, so
                // doJump returns false.
                intent.putExtra("id", Long.parseLong(id));
                activity.startActivity(intent);
                return true;
            }
            if (requiresLogin(jumpType)) {
                if (!LoginUtil.launchLogin(activity)) {
                    return true;
                }
            }
            if (jumpType == JumpType.HttpAddress) {
                ret = dispatchJump(activity, JumpType.HttpAddress, url, null, null, closeAfterJump);
            } else if (jumpType != JumpType.Undefined) {
                // Other defined types, such as Html from an http URL, are re-sent to the system as
                // a browsable VIEW intent so a matching app or browser handles them.
                Intent intent = new Intent(Intent.ACTION_VIEW, data);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                                // A failed start, such as no matching activity, is only printed,
                                // and the method still reports true.
                                try {
                                    activity.startActivity(intent);
                                    if (closeAfterJump && activity instanceof Html5Activity) {
                                        ((Html5Activity) activity).supportFinishAfterTransition();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
            }
            // True whenever no exception reached the outer catch, including Undefined URIs for
            // which nothing was started.
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Turns a type, URL and parameter map into an intent and starts it when one was built. When
     * close is set and the context is an Html5Activity, that activity then finishes. Returns false
     * only when Html has no URL; every other outcome returns true, even when no intent was built.
     */
    private static boolean dispatchJump(Context context, JumpType jumpType, String jumpUrl, Map<String, String> jumpParam, String scope, boolean close) {
        Intent intent = null;
        switch (jumpType) {
            case Undefined:
            case Global:
            case HttpAddress:
                if (jumpUrl != null && jumpUrl.length() > 0) {
                    intent = new Intent(context, Html5Activity.class);
                    intent.putExtra("url", jumpUrl);
                }
                break;
            case Html:
                String url = null;
                if (jumpParam != null) {
                    // A URL in the parameter map, jump_url first and then url, overrides the
                    // jumpUrl argument.
                    url = jumpParam.get("jump_url");
                    if (url == null) {
                        url = jumpParam.get("url");
                    }
                }
                if (url != null) {
                    jumpUrl = url;
                }
                if (jumpUrl == null) {
                    return false;
                }
                intent = new Intent(context, Html5Activity.class);
                intent.putExtra("url", jumpUrl);
                break;
            case Update:
                break;
            case VideoCallback:
                // VideoCallback with no parameter map reports success without doing anything.
                if (jumpParam == null) {
                    return true;
                }
                String videoUrl = jumpParam.get("video_url");
                if (videoUrl != null && (context instanceof PlayerActivity)) {
                    intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("video_url", videoUrl);
                }
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
        if (close && context instanceof Html5Activity) {
            ((Html5Activity) context).supportFinishAfterTransition();
        }
        return true;
    }

    /**
     * Each value is the text matched against an app URI's path or a jump_type parameter. Undefined
     * and HttpAddress have no value, so fromValue never returns HttpAddress.
     */
    public static enum JumpType {
        Undefined, HttpAddress,
        Global("jump"),
        Update("update"),
        Html("html"),
        Detail("detail"),
        VideoCallback("video_callback");

        private String value;

        private JumpType(String value) {
            this.value = value;
        }

        private JumpType() {
            this.value = null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Matching ignores case, so "HTML" gives Html. Null, empty and unknown text all give
         * Undefined.
         */
        public static JumpType fromValue(String value) {
            if (value != null && value.length() != 0) {
                for (JumpType jumpType : JumpType.values()) {
                    if (jumpType.value != null && jumpType.value.equalsIgnoreCase(value)) {
                        return jumpType;
                    }
                }
                return Undefined;
            }
            return Undefined;
        }
    }
}
