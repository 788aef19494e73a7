package yusi.ui.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * Image listener that shows a toast when an image fails to load; its other callbacks do nothing.
 */
class ReadImageErrorListener implements com.c.a.b.f.a_2 {

    final ReadListModel.ReadAdapter adapter;

    ReadImageErrorListener(ReadListModel.ReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, com.c.a.b.a.b_2 b) {
        // Only the three-argument a with the fail reason reacts.
        adapter.listModel.activity.showToast("糟糕！图片被外星人偷走了！！！", Toast.LENGTH_SHORT);
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void b(String s, View view) {

    }
}
