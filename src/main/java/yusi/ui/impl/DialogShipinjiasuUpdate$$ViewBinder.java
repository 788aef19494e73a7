/*
 * Binds the DialogShipinjiasuUpdate prompt. The title field comes from R.id.chapter, and the ok
 * and cancel views each get a new click listener built from this binder and the target. unbind
 * clears only title; both listeners stay attached to their views.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

public class DialogShipinjiasuUpdate$$ViewBinder<T extends DialogShipinjiasuUpdate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.chapter, "field 'title'"), R.id.chapter, "field 'title'");

        View view;
        // A missing ok or cancel view stops binding with an error that names the quoted method.
        view = finder.findRequiredView(source, R.id.ok, "method 'onClickOk'");
        view.setOnClickListener(new DialogUpdateOkListener(this, target));

        view = finder.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
        view.setOnClickListener(new DialogUpdateCancelListener(this, target));
    }

    @Override public void unbind(T target) {
        target.title = null;
    }
}
