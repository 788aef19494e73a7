/*
 * Shows an install prompt built from the name and info arguments, in a window whose own background
 * is made transparent. The InstallCallback passed to onEvent is told to start when ok is pressed,
 * just before the dialog closes. Cancel closes without telling it.
 */
package yusi.ui.impl;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.ui.base.BaseDialogFragment;
import yusi.util.InstallDialog;

public class DialogInstall extends BaseDialogFragment implements InstallDialog {

    private InstallCallback listener;

    @Bind(R.id.content)
    TextView content;

    public DialogInstall() {
        super();
        // The style is set before the dialog exists so no title area is created; a theme of 0
        // keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onEvent(InstallCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_install;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("name");
            String updateSummary = bundle.getString("info");
            String desc = "推荐安装" + name;
            // The summary goes on a second line only when info is present and not empty. For
            // example, name X with info Y shows the fixed prefix plus X, then Y below it; with
            // empty info only the first line appears.
            if (updateSummary != null && !updateSummary.isEmpty()) {
                desc += ("\n" + updateSummary);
            }
            content.setText(desc);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window's default background is replaced with a transparent one, so only the views
        // from the layout are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        // A null listener is skipped. The listener is called before dismiss, and the dialog closes
        // in either case.
        if (listener != null) {
            listener.onStart();
        }
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        dismiss();
    }
}
