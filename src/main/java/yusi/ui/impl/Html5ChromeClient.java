/*
 * Drives the web page activity's progress bar from page-load progress, and finishes the activity
 * when the page asks to close its window.
 */
package yusi.ui.impl;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Html5ChromeClient extends WebChromeClient {
    final Html5Activity activity;

    Html5ChromeClient(Html5Activity activity) {
        this.activity = activity;
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden; any lower value shows the bar and sets it to that value.
        if (newProgress == 100) {
            this.activity.mProgress.setVisibility(View.GONE);
        } else {
            this.activity.mProgress.setVisibility(View.VISIBLE);
            this.activity.mProgress.setProgress(newProgress);
        }

    }

    @Override
    public void onCloseWindow(WebView webView){
        this.activity.finish();
    }
}
