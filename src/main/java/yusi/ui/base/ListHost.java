/*
 * Gives callers a host's list view and current list position.
 */
package yusi.ui.base;

import android.view.View;

public interface ListHost {
	View getListView();
	int getListPosition();
}
