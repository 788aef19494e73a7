/*
 * ButterKnife view binder for ChapterActivity. It finds the required bar_title view, stores it in
 * the field of the same name, and nulls it on unbind.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yusi.R;

public class ChapterActivity$$ViewBinder<T extends ChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
  }

  @Override public void unbind(T target) {
    target.bar_title = null;
  }
}
