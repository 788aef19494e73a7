/*
 * Debounced click handler that forwards a tap to the album screen's onClickRight. The base class
 * ignores further clicks until its posted re-enable runs.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumRightClickListener extends DebouncingOnClickListener {
    final AlbumActivity$$ViewBinder binder;
    final AlbumActivity activity;

    AlbumRightClickListener(AlbumActivity$$ViewBinder binder, AlbumActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickRight();
    }
}
