/*
 * ButterKnife view binder for CategoryOldActivity. It finds the required bar_title view, stores it
 * in barTitle, and clears that field on unbind.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yusi.R;

public class CategoryOldActivity$$ViewBinder<T extends CategoryOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
  }

  @Override public void unbind(T target) {
    target.barTitle = null;
  }
}
