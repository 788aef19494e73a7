/*
 * Implemented by activities that create list scroll listeners and report the scroll position.
 */
package yusi.ui.base;

import android.support.v7.widget.RecyclerView;

public interface ScrollSource {
	RecyclerView.OnScrollListener createScrollListener();
	int getScrollPosition();
}
