/*
 * Image-loading callbacks for the reader list. A failed load shows a short toast through the outer
 * activity's showToast, reached through the adapter's listModel field. ReadListModel attaches this
 * listener only to the first picture (position 1), so failures on later pictures show no toast.
 * The started, complete and cancelled callbacks are empty.
 */
package yusi.ui.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class ReadImageErrorListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ReadListModel.ReadAdapter adapter;

    ReadImageErrorListener(ReadListModel.ReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason b) {
        // Only onLoadingFailed reacts.
        adapter.listModel.activity.showToast("糟糕！图片被外星人偷走了！！！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
