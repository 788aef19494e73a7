/*
 * A main-page card for scrolled views that keeps ItemMain's layout and binding but, after
 * ItemMain's constructor, turns off clickability, focusability and the background.
 */
package yusi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚动视图用，继承自ItemMain的子类。只是会关闭一些已经不必要的处理细节。
 */
public class ItemScroll extends ItemMain {

	public ItemScroll(Context context) {
		this(context, null);
	}

	public ItemScroll(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(false);
		setFocusable(false);
		setBackgroundResource(0);
	}
}
