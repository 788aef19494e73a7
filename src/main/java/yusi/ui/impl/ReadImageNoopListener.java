/*
 * Image-loading callbacks that react to nothing. ReadListModel attaches them to every picture
 * after the first. A failure on those pictures shows only the failure drawable set on the loader
 * builder, with no toast.
 */
package yusi.ui.impl;

import android.graphics.Bitmap;
import android.view.View;

class ReadImageNoopListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ReadListModel.ReadAdapter adapter;

    ReadImageNoopListener(ReadListModel.ReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
