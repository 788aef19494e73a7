/*
 * ButterKnife view binder for AboutActivity. It finds each required view by id, casts it into the
 * matching target field, and wires the update button's click listener; unbind clears the fields
 * again.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yusi.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The qrcode view is stored in the field named swipe.
    view = finder.findRequiredView(source, R.id.qrcode, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.qrcode, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.about_tip, "field 'text_tip'");
    target.text_tip = finder.castView(view, R.id.about_tip, "field 'text_tip'");
    view = finder.findRequiredView(source, R.id.update, "method 'onClickUpdate'");
    // unbind does not remove this click listener; it clears only the field references.
    view.setOnClickListener(new AboutUpdateClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mVersion = null;
    target.content = null;
    target.swipe = null;
    target.text_tip = null;
  }
}
