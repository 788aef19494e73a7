/*
 * Interface by which an object is handed one Callback, whose onComplete takes no arguments.
 */
package yusi.ui.impl;

public interface CallbackRegistry {
	interface Callback {
		public void onComplete();
	}

	void setCallback(Callback callback);
}
