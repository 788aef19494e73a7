/*
 * Looks up the required views of FavorAndHistoryActivity from a source and stores them in the
 * activity's fields, and attaches click listeners that lead to its click methods. The arrows and
 * the delete button are both stored and clickable; the favourite and history views only get
 * listeners, each a different listener class. unbind nulls the five stored fields and leaves the
 * listeners on the views.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import yusi.R;

/**
 * Binds the header views, the arrows, the delete button and the two views that switch between
 * favourites and history.
 */
public class FavorAndHistoryActivity$$ViewBinder<T extends FavorAndHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is not in the layout, and
        // castView fails when the view is not of the field's type.
        target.barTitle = finder.castView(finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'"), R.id.bar_title, "field 'barTitle'");

        View view;
        view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onClickLeft'");
        target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
        view.setOnClickListener(new FavorAndHistoryLeftClickListener(this, target));

        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onClickRight'");
        target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        view.setOnClickListener(new FavorAndHistoryRightClickListener(this, target));

        target.pages = finder.castView(finder.findRequiredView(source, R.id.pages, "field 'pages'"), R.id.pages, "field 'pages'");

        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClickDelete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(new FavorAndHistoryDeleteClickListener(this, target));

        // The favourite view's listener is a different class from the history view's; both views
        // are bound to onClickHistory.
        view = finder.findRequiredView(source, R.id.favourite, "method 'onClickHistory'");
        view.setOnClickListener(new FavorAndHistoryHistoryButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.history, "method 'onClickHistory'");
        view.setOnClickListener(new FavorAndHistoryHistoryClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.barTitle = null;
        target.arrowLeft = null;
        target.arrowRight = null;
        target.pages = null;
        target.delete = null;
    }
}
