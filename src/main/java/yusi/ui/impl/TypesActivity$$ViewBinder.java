/*
 * ButterKnife binder for the category list screen. It looks up the title, the two arrows, the page
 * and total labels and the two edge hints by id and stores each in its field. It also gives each
 * arrow a click listener built from this binder and the target. unbind clears every field it set.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

public class TypesActivity$$ViewBinder<T extends TypesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
        // The description names both the field and onClickLeft, and this text appears in the error
        // raised if the view is missing.
        view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onClickLeft'");
        target.arrowLeft = finder.castView(view, R.id.arrow_left, "field 'arrowLeft'");
        // The listener is attached to the found view before the variable is reused for the next
        // lookup.
        view.setOnClickListener(new TypesLeftClick(this, target));
        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onClickRight'");
        target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        // As with the left arrow, the right arrow's view gets its listener before view is
        // reassigned for the next lookup.
        view.setOnClickListener(new TypesRightClick(this, target));
        view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
        target.pages = finder.castView(view, R.id.pages, "field 'pages'");
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = finder.castView(view, R.id.total, "field 'total'");
        view = finder.findRequiredView(source, R.id.has_left, "field 'hasLeft'");
        target.hasLeft = finder.castView(view, R.id.has_left, "field 'hasLeft'");
        view = finder.findRequiredView(source, R.id.has_right, "field 'hasRight'");
        target.hasRight = finder.castView(view, R.id.has_right, "field 'hasRight'");
    }

    @Override
    public void unbind(T target) {
        target.barTitle = null;
        target.arrowLeft = null;
        target.arrowRight = null;
        target.pages = null;
        target.total = null;
        target.hasLeft = null;
        target.hasRight = null;
    }

}
