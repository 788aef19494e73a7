package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

/**
 * Binds the header views and the arrow and delete buttons; a view with both a field and a click
 * handler is looked up once and used for both.
 */
public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.barTitle = finder.castView(finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'"), R.id.bar_title, "field 'barTitle'");

        View view;
        // The description names the field and the method, so a missing view can be traced to
        // either of them.
        view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onClickLeft'");
        target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
        view.setOnClickListener(new HistoryLeftClickListener(this, target));

        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onClickRight'");
        target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        view.setOnClickListener(new HistoryRightClickListener(this, target));

        target.pages = finder.castView(finder.findRequiredView(source, R.id.pages, "field 'pages'"), R.id.pages, "field 'pages'");

        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClickDelete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(new HistoryDeleteClickListener(this, target));
    }

    /**
     * Clears only the view fields; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.barTitle = null;
        target.arrowLeft = null;
        target.arrowRight = null;
        target.pages = null;
        target.delete = null;
    }
}
