/*
 * Shows the update dialog. The version name and description come from the fragment arguments,
 * download progress arrives by broadcast, and taps on OK and cancel go to an InstallCallback set
 * through onEvent before the dialog is shown. The receiver lives from onViewCreated to
 * onDestroyView, so progress reaches the bar only while the view exists.
 */
package yusi.update;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import yusi.ui.widget.UpdateProgress;
import yusi.util.InstallDialog;

public class DialogUpdate extends BaseDialogFragment implements InstallDialog {

    /**
     * Stays null unless onEvent is called, and both click handlers then skip it.
     */
    private InstallCallback callback;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.progress)
    UpdateProgress progressBar;
    ProgressReceiver receiver = null;
    /**
     * Cleared by the first OK tap and never set back here, so every later OK tap does nothing.
     */
    boolean okEnabled = true;

    public DialogUpdate() {
        super();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onEvent(InstallCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing version_name is concatenated as the text null.
            info.setText("最新版本：" + bundle.getString("version_name") + "\n更新内容：");
            content.setText(bundle.getString("version_desc"));
        }
        receiver = new ProgressReceiver();
        IntentFilter filter = new IntentFilter("com.jufeng.progress.receiver");
        // Paired with the unregister in onDestroyView, which needs this same instance in the
        // receiver field.
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(receiver);
    }

    // Updates the progress bar from download broadcasts and closes the dialog once the download is complete.
    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. Any value of 100 or more, such as 100.0, also dismisses
            // the dialog.
            float p = intent.getFloatExtra("progress", 0.0F);
            if (progressBar != null) {
                progressBar.setProgress(p, p < 100.0F);
                if (!(p < 100.0F)) {
                    dismiss();
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Colour 0 is fully transparent, so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        if (okEnabled) {
            if (callback != null) {
                callback.onStart();
            }
            okEnabled = false;
        }
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        if (callback != null) {
            callback.onEnd();
        }
        // Cancel dismisses whether or not a callback was set.
        dismiss();
    }
}
