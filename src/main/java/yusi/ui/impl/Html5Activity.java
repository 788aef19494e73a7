/*
 * Shows the web page whose address comes in the "url" extra of the starting intent. Links the page
 * opens are offered to JumpUtil first, and any link it does not take loads in the same web view.
 * The web view is destroyed with the activity.
 */
package yusi.ui.impl;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import yusi.R;
import yusi.ui.base.BaseActivity;
import yusi.util.JumpUtil;
import yusi.util.WebViewUtil;

/**
 * Shows the web page given as "url"; the page's app links go through JumpUtil.
 */
public class Html5Activity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are applied before any page loads.
        WebViewUtil.configure(mWebView);
        mWebView.setWebChromeClient(new Html5ChromeClient(this));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true, meaning the web view does not load the link, only when the link is an app
                // URI and openUrl handles it; every other link loads in place.
                return JumpUtil.isAppUri(Uri.parse(url)) && JumpUtil.openUrl(Html5Activity.this, url);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view frees its resources before the activity itself is torn down.
        mWebView.destroy();
        super.onDestroy();
    }
}
