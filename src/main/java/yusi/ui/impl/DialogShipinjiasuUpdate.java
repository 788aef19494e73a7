/*
 * Shows a two-button prompt whose message is chosen by an isNew argument. Ok notifies the callback
 * stored through setCallback and then closes; cancel only closes. It uses the same layout and view
 * ids as DialogDangbeiUpdate and differs only in its two messages.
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

public class DialogShipinjiasuUpdate extends BaseDialogFragment implements CallbackRegistry {

    private Callback listener;

    @Bind(R.id.chapter) TextView title;

    public DialogShipinjiasuUpdate() {
        super();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void setCallback(Callback callback) {
        this.listener = callback;
    }

    /**
     * This is the same layout DialogDangbeiUpdate inflates, so the ids bound here (chapter, ok,
     * cancel) must stay in it for both dialogs.
     */
    @Override protected int getLayoutId() {
        return R.layout.dialog_dangbei_update;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the layout's text is kept. A missing isNew key reads as false, which
        // selects the second message.
        if (bundle != null) {
            boolean isNew = bundle.getBoolean("isNew");
            title.setText(isNew ? "推荐安装视频加速\n让您拥有真正流畅的视频体验" : "视频加速器需要更新\n让您拥有真正流畅的视频体验");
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
