/*
 * Shows the app version, a QR code image and text fetched through StructAbout. onCreate fills the
 * version label, starts the fetch with this activity as listener, and creates the QR bitmap.
 * onStructResult writes the fetched text when the fetch succeeds, and onDestroy recycles the
 * bitmap.
 */
package yusi.ui.impl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.struct.impl.StructAbout;
import yusi.struct.paging.DataListener;
import yusi.ui.base.BaseActivity;
import yusi.update.UpdateChecker;
import yusi.util.DeviceUtil;
import yusi.util.QrCodeUtil;

public class AboutActivity extends BaseActivity implements DataListener.OnStructResultListener {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.version)
    TextView mVersion;
    @Bind(R.id.qrcode)
    ImageView swipe;
    @Bind(R.id.about_tip)
    TextView text_tip;
    /**
     * Kept so that onDestroy can recycle the bitmap created in onCreate.
     */
    Bitmap qrBitmap;

    StructAbout aboutData = new StructAbout();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate has bound the views, so the fields are set.
        if (DeviceUtil.isTv()) {
            swipe.setVisibility(View.GONE);
        }

        mVersion.setText("当前版本：" + getVersionName());

        // Registered before fetch so that this activity is listening when the result is delivered.
        aboutData.register(this);
        aboutData.fetch();

        qrBitmap = QrCodeUtil.createQrCode("http://www.videoapp.example/?urlparam=tv/back/feedback&ver=" + this.getString(R.string.app_name) + "1.0.0", 240, 0);
        swipe.setImageBitmap(qrBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null)
            qrBitmap.recycle();
    }

    @OnClick(R.id.update)
    public void onClickUpdate() {
        UpdateChecker.start(AboutActivity.this, false);
    }

    private String getVersionName() {
        PackageManager manager = getPackageManager();
        // Stays empty if the package lookup fails, so the label then shows only its prefix.
        String v = "";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            v = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onStructResult(DataListener aidl, DataListener.DataEvent e, String message) {
        if (e == DataListener.DataEvent.Success) {
            if (aboutData.getData().about != null) {
                // Full-width spaces indent the paragraph. If about is null, the layout's existing
                // text is kept and the lines below are appended to it.
                content.setText("　　" + aboutData.getData().about);
            }

            if (DeviceUtil.isTv() && aboutData.getData().qq1 != null) {
                text_tip.setText("请加入QQ群" + aboutData.getData().qq1 + "给我们反馈\n您的每一句话对我们都非常重要");
            }

            // qq1 and qq2 each add their own line only when present.
            if (aboutData.getData().qq1 != null)
                content.append("\n　　QQ交流群1：" + aboutData.getData().qq1);
            if (aboutData.getData().qq2 != null)
                content.append("\n　　QQ交流群2：" + aboutData.getData().qq2);
        }
    }
}
