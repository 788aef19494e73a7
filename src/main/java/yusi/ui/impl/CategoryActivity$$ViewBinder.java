/*
 * ButterKnife view binder for CategoryActivity. It stores the title and the two sort tabs in the
 * target's fields and gives each tab its click listener. unbind nulls the three fields but does
 * not remove the listeners.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yusi.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    // The newest tab is both a field and a click target; if the view is missing, the failure
    // reports this combined description.
    view = finder.findRequiredView(source, R.id.the_newest, "field 'the_newest' and method 'onClickTheNewest'");
    target.the_newest = finder.castView(view, R.id.the_newest, "field 'the_newest'");
    view.setOnClickListener(new CategoryNewestClickListener(this, target));
    view = finder.findRequiredView(source, R.id.the_hotest, "field 'the_hotest' and method 'onClickTheHotest'");
    target.the_hotest = finder.castView(view, R.id.the_hotest, "field 'the_hotest'");
    view.setOnClickListener(new CategoryHottestClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.bar_title = null;
    target.the_newest = null;
    target.the_hotest = null;
  }
}
