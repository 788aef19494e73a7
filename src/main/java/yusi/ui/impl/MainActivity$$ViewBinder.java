/*
 * Binds MainActivity's views by resource id. Each required view is looked up in the source, cast
 * and stored in the matching field of the target. Four more views get debounced click listeners
 * that forward to the target's history, about, search and speedup handlers. unbind clears only the
 * six field references, so the click listeners stay attached to their views.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yusi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that failure. The same description is passed to castView so a wrong view
    // type is reported the same way.
    view = finder.findRequiredView(source, R.id.round_progress, "field 'clockProgress'");
    target.clockProgress = finder.castView(view, R.id.round_progress, "field 'clockProgress'");
    view = finder.findRequiredView(source, R.id.tuijian1, "field 'tuijian1'");
    target.tuijian1 = finder.castView(view, R.id.tuijian1, "field 'tuijian1'");
    view = finder.findRequiredView(source, R.id.tuijian2, "field 'tuijian2'");
    target.tuijian2 = finder.castView(view, R.id.tuijian2, "field 'tuijian2'");
    view = finder.findRequiredView(source, R.id.tuijian3, "field 'tuijian3'");
    target.tuijian3 = finder.castView(view, R.id.tuijian3, "field 'tuijian3'");
    view = finder.findRequiredView(source, R.id.tuijian4, "field 'tuijian4'");
    target.tuijian4 = finder.castView(view, R.id.tuijian4, "field 'tuijian4'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.history, "method 'onClickHistory'");
    // The debouncing listener drops rapid repeat clicks, so one tap starts a single activity
    // instead of stacking several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.about, "method 'onClickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.speedup, "method 'onClickSpeedup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSpeedup();
      }
    });
  }

  /**
   * Only fields are released here; the listeners set in bind still hold the target until the views
   * themselves go away.
   */
  @Override public void unbind(T target) {
    target.clockProgress = null;
    target.tuijian1 = null;
    target.tuijian2 = null;
    target.tuijian3 = null;
    target.tuijian4 = null;
    target.qq = null;
  }
}
