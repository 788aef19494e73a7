/*
 * Applies one set of WebSettings to a web view; callers run it before loading a page.
 */
package yusi.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings shared by the app's web views.
 */
public class WebViewUtil {

    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Media on a page may start playing without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
