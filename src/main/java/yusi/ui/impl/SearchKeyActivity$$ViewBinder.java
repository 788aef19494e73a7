/*
 * Connects SearchKeyActivity's title, arrow, page-count and edge-indicator fields to layout views
 * for ButterKnife, and routes clicks on the two arrows to onClickLeft and onClickRight. Every view
 * is required, so a layout missing one of these ids fails when bind runs. Arrow clicks pass
 * through DebouncingOnClickListener, which ignores a click that follows another too quickly.
 * unbind nulls the six fields but leaves the listeners attached.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import yusi.R;

public class SearchKeyActivity$$ViewBinder<T extends yusi.ui.impl.SearchKeyActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    // Each arrow view is both a field, whose visibility updatePageIndicator sets, and a click
    // target.
    view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onClickLeft'");
    target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLeft();
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onClickRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRight();
        }
      });
    view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
    target.pages = finder.castView(view, R.id.pages, "field 'pages'");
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
