/*
 * Connects ReadActivity's @Bind fields to views in its layout for ButterKnife. bind finds each
 * required view by id in source, casts it to the field's declared type and assigns it. unbind sets
 * the same ten fields back to null. The quoted description names the field in the error
 * ButterKnife raises when a required view is missing, so a layout without one of these ids fails
 * at bind time rather than later with a null view.
 */
package yusi.ui.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import yusi.R;

public class ReadActivity$$ViewBinder<T extends yusi.ui.impl.ReadActivity> implements ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, since every lookup here is required.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_tip, "field 'dialog_tip'");
    target.dialog_tip = finder.castView(view, R.id.dialog_tip, "field 'dialog_tip'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'text_tip'");
    target.text_tip = finder.castView(view, R.id.text_tip, "field 'text_tip'");
    view = finder.findRequiredView(source, R.id.scroll_left, "field 'scroll_left'");
    target.scroll_left = finder.castView(view, R.id.scroll_left, "field 'scroll_left'");
    view = finder.findRequiredView(source, R.id.scroll_right, "field 'scroll_right'");
    target.scroll_right = finder.castView(view, R.id.scroll_right, "field 'scroll_right'");
    view = finder.findRequiredView(source, R.id.speed_left, "field 'speed_left'");
    target.speed_left = finder.castView(view, R.id.speed_left, "field 'speed_left'");
    view = finder.findRequiredView(source, R.id.speed_right, "field 'speed_right'");
    target.speed_right = finder.castView(view, R.id.speed_right, "field 'speed_right'");
    view = finder.findRequiredView(source, R.id.scroll_state, "field 'scroll_state'");
    target.scroll_state = finder.castView(view, R.id.scroll_state, "field 'scroll_state'");
    view = finder.findRequiredView(source, R.id.speed_text, "field 'speed_text'");
    target.speed_text = finder.castView(view, R.id.speed_text, "field 'speed_text'");
    view = finder.findRequiredView(source, R.id.now, "field 'now'");
    target.now = finder.castView(view, R.id.now, "field 'now'");
    view = finder.findRequiredView(source, R.id.read_big_tip, "field 'read_big_tip'");
    target.read_big_tip = finder.castView(view, R.id.read_big_tip, "field 'read_big_tip'");
  }

  /**
   * Releases the view references so the activity no longer holds its views; the fields must not be
   * used after this.
   */
  @Override public void unbind(T target) {
    target.dialog_tip = null;
    target.text_tip = null;
    target.scroll_left = null;
    target.scroll_right = null;
    target.speed_left = null;
    target.speed_right = null;
    target.scroll_state = null;
    target.speed_text = null;
    target.now = null;
    target.read_big_tip = null;
  }
}
