/*
 * Stores the activity's web view and progress bar from the layout in its fields, and nulls them
 * again on unbind.
 */
package yusi.ui.impl;

import butterknife.ButterKnife;
import yusi.R;

/**
 * Binds the page's web view and its progress bar.
 */
public class Html5Activity$$ViewBinder<T extends Html5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both views are required, so a layout without either id makes binding fail.
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mProgress = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'mProgress'"), R.id.progress, "field 'mProgress'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.mProgress = null;
    }
}
