package yusi.ui.impl;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image listener whose callbacks all do nothing, used for every image after the first.
 */
class ReadImageNoopListener implements com.c.a.b.f.a_2 {
    final ReadListModel.ReadAdapter adapter;

    ReadImageNoopListener(ReadListModel.ReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
