/*
 * Connects a DetailActivity's layout views to its fields. bind looks up fourteen view ids in
 * source, casts each one and stores it in the matching field on the target. unbind sets the same
 * fourteen fields back to null, so the target keeps no view references afterwards.
 */
package yusi.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yusi.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that names the quoted field when the id is not in
     * source, and castView fails when the view is not of the field's type. Because fields are
     * assigned in order, a failure part-way leaves the earlier fields set and the later ones
     * untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Ids and field names need not match: R.id.name
        // fills mTitle, R.id.info fills introduction and R.id.choose fills chapter.
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.name, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.name, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.author, "field 'mAuthor'");
        target.mAuthor = finder.castView(view, R.id.author, "field 'mAuthor'");
        view = finder.findRequiredView(source, R.id.play, "field 'mPlay'");
        target.mPlay = finder.castView(view, R.id.play, "field 'mPlay'");
        view = finder.findRequiredView(source, R.id.favourite, "field 'mFavourite'");
        target.mFavourite = finder.castView(view, R.id.favourite, "field 'mFavourite'");
        view = finder.findRequiredView(source, R.id.cate_1, "field 'cate_1'");
        target.cate_1 = finder.castView(view, R.id.cate_1, "field 'cate_1'");
        view = finder.findRequiredView(source, R.id.cate_2, "field 'cate_2'");
        target.cate_2 = finder.castView(view, R.id.cate_2, "field 'cate_2'");
        view = finder.findRequiredView(source, R.id.cate_3, "field 'cate_3'");
        target.cate_3 = finder.castView(view, R.id.cate_3, "field 'cate_3'");
        view = finder.findRequiredView(source, R.id.cate_4, "field 'cate_4'");
        target.cate_4 = finder.castView(view, R.id.cate_4, "field 'cate_4'");
        view = finder.findRequiredView(source, R.id.cate_5, "field 'cate_5'");
        target.cate_5 = finder.castView(view, R.id.cate_5, "field 'cate_5'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
        target.hot = finder.castView(view, R.id.hot, "field 'hot'");
        view = finder.findRequiredView(source, R.id.info, "field 'introduction'");
        target.introduction = finder.castView(view, R.id.info, "field 'introduction'");
        view = finder.findRequiredView(source, R.id.choose, "field 'chapter'");
        target.chapter = finder.castView(view, R.id.choose, "field 'chapter'");
    }

    /**
     * Only these fields are cleared; bind attaches no listeners, so there is nothing else to undo.
     */
    @Override
    public void unbind(T target) {
        target.mImage = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mPlay = null;
        target.mFavourite = null;
        target.cate_1 = null;
        target.cate_2 = null;
        target.cate_3 = null;
        target.cate_4 = null;
        target.cate_5 = null;
        target.status = null;
        target.hot = null;
        target.introduction = null;
        target.chapter = null;
    }
}
