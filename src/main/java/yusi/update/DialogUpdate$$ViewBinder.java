/*
 * Wires a DialogUpdate to its inflated layout. bind fills the dialog's three view fields and
 * attaches OK and cancel listeners that call back into the dialog, and unbind clears those fields
 * again.
 */
package yusi.update;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;
import yusi.ui.widget.UpdateProgress;

public class DialogUpdate$$ViewBinder<T extends DialogUpdate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    view.setOnClickListener(new OkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to their views.
    target.content = null;
    target.info = null;
    target.progressBar = null;
  }
}
