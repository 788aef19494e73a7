/*
 * Wires SearchActivity's key, searchTip and clear_record fields and its four click handlers to
 * views in the layout via ButterKnife. Every view is looked up as required. Clicks go through
 * DebouncingOnClickListener, which drops a click that arrives right after another. unbind clears
 * only the three fields and leaves the click listeners on their views.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import yusi.R;

public class SearchActivity$$ViewBinder<T extends yusi.ui.impl.SearchActivity> implements ViewBinder<T> {
  /**
   * finder is final because the input listener below uses it when a click happens.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search_tip, "field 'searchTip'");
    target.searchTip = finder.castView(view, R.id.search_tip, "field 'searchTip'");
    view = finder.findRequiredView(source, R.id.clear_record, "field 'clear_record' and method 'onClickRecord'");
    target.clear_record = finder.castView(view, R.id.clear_record, "field 'clear_record'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRecord();
        }
      });
    // input is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.input, "method 'onClickInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to TextView for onClickInput, which rewrites that
          // view's label.
          target.onClickInput(finder.<TextView>castParam(p0, "doClick", 0, "onClickInput", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "method 'onClickDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.clear, "method 'onClickClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear();
        }
      });
  }

  @Override public void unbind(T target) {
    target.key = null;
    target.searchTip = null;
    target.clear_record = null;
  }
}
