/*
 * A RecyclerView made unfocusable at creation that passes focus to the first child added to it.
 */
package yusi.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一个布局Item后自动获取焦点的RecyclerView。
 */
public class FocusRecyclerView extends RecyclerView {

	public FocusRecyclerView(Context context) {
		this(context, null);
	}

	public FocusRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusableInTouchMode(false);
		setFocusable(false);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// This only fires when the child count becomes 1, that is, the first child of an empty
		// list, so later children do not take focus here. A child that is not focusable itself
		// passes focus to its first focusable descendant in forward order, if it has one.
		if (getChildCount() == 1 && child.isFocusable()) {
			child.requestFocus();
		} else if (getChildCount() == 1 && child.hasFocusable()) {
			List views = child.getFocusables(View.FOCUS_FORWARD);
			if (views.size() > 0) {
				((View) views.get(0)).requestFocus();
			}
		}
	}

}
