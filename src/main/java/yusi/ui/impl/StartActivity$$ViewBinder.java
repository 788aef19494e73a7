/*
 * ButterKnife binder for the splash screen. bind looks up the version text, the main image and the
 * channel badge by id and stores them in the activity's fields, and unbind clears them again.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout. The quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
        target.mVersion = finder.castView(view, R.id.version, "field 'mVersion'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.channel, "field 'channel'");
        target.channel = finder.castView(view, R.id.channel, "field 'channel'");
    }

    @Override
    public void unbind(T target) {
        target.mVersion = null;
        target.image = null;
        target.channel = null;
    }

}
