/*
 * Finds four optional views by id in the source hierarchy and stores them in the target's fields,
 * and unbind nulls them again. A missing id leaves its field null instead of failing, which is why
 * BaseListImpl null-checks each of these views.
 */
package yusi.listmodel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import yusi.R;

public class BaseListImpl$$ViewBinder<T extends BaseListImpl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.swipe_refresh_layout, null), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mEmpty = finder.findOptionalView(source, android.R.id.empty, null);
    target.mError = finder.findOptionalView(source, R.id.retry, null);
    target.mWait = finder.findOptionalView(source, R.id.wait, null);
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mEmpty = null;
    target.mError = null;
    target.mWait = null;
  }
}
