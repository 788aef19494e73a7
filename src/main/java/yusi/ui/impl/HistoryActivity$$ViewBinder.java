package yusi.ui.impl;

import butterknife.ButterKnife;

/**
 * Binds the views as FavorActivity's binder does; the arrows and delete get the history listeners.
 */
public class HistoryActivity$$ViewBinder<T extends HistoryActivity> extends FavorActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // super sets FavorActivity's listeners first; these calls then replace them on the arrows
        // and delete.
        super.bind(finder, target, source);
        target.arrowLeft.setOnClickListener(new HistoryLeftClickListener(this, target));
        target.arrowRight.setOnClickListener(new HistoryRightClickListener(this, target));
        target.delete.setOnClickListener(new HistoryDeleteClickListener(this, target));
    }
}
