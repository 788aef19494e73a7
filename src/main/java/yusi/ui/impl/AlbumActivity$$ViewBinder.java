/*
 * ButterKnife view binder for AlbumActivity. It looks up the title, both arrows, the page label
 * and both edge indicators by id and stores them in the target's fields. Each arrow is also given
 * a click listener, so it is both a field and a click target. unbind nulls every field but leaves
 * those listeners attached.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yusi.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    // If the view is missing, the failure reports the combined field-and-method description passed
    // as the last argument.
    view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onClickLeft'");
    target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
    view.setOnClickListener(new AlbumLeftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onClickRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
    view.setOnClickListener(new AlbumRightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
    target.pages = finder.castView(view, R.id.pages, "field 'pages'");
    // has_left and has_right are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.has_left, "field 'hasLeft'");
    target.hasLeft = finder.castView(view, R.id.has_left, "field 'hasLeft'");
    view = finder.findRequiredView(source, R.id.has_right, "field 'hasRight'");
    target.hasRight = finder.castView(view, R.id.has_right, "field 'hasRight'");
  }

  @Override public void unbind(T target) {
    target.barTitle = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.pages = null;
    target.hasLeft = null;
    target.hasRight = null;
  }
}
