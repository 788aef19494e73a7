/*
 * Binds the DialogInstall prompt. The content field comes from R.id.content, and the ok and cancel
 * views each get a new click listener built from this binder and the target. unbind clears only
 * content; both listeners stay attached to their views.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

public class DialogInstall$$ViewBinder<T extends DialogInstall> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");

        View view;
        // A missing ok or cancel view stops binding with an error that names the quoted method.
        view = finder.findRequiredView(source, R.id.ok, "method 'onClickOk'");
        view.setOnClickListener(new InstallOkClickListener(this, target));

        view = finder.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
        view.setOnClickListener(new DialogInstallCancelListener(this, target));
    }

    @Override public void unbind(T target) {
        target.content = null;
    }
}
