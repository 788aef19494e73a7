/*
 * Shows a two-button prompt whose message is chosen by an isNew argument. Ok notifies the callback
 * stored through setCallback and then closes; cancel only closes. If setCallback was never called,
 * ok still closes but notifies no one.
 */
package yusi.ui.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.ui.base.BaseDialogFragment;

public class DialogDangbeiUpdate extends BaseDialogFragment implements CallbackRegistry {

    private CallbackRegistry.Callback listener;

    @Bind(R.id.chapter)
    TextView title;

    public DialogDangbeiUpdate() {
        super();
        // The style is set in the constructor so it is in place before the dialog is created; a
        // theme of 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void setCallback(Callback callback) {
        this.listener = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dangbei_update;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the text from the layout is kept. A missing isNew key reads as false,
        // which selects the second message.
        if (bundle != null) {
            boolean isNew = bundle.getBoolean("isNew");
            title.setText(isNew ? "推荐安装当贝市场\n专为智能电视打造的应用市场" : "当贝市场需要更新\n专为智能电视打造的应用市场");
        }
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        if (listener != null) {
            listener.onComplete();
        }
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        dismiss();
    }
}
