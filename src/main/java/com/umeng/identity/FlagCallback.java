/*
 * Callback that marks its task's manager as ready once done.
 */
package com.umeng.identity;

import core.internal.DoneCallback;

class FlagCallback extends DoneCallback {
	final ManagerRefreshTask task;

	/**
	 * Constructor
	 *
	 * @param task host the callback
	 */
	FlagCallback(ManagerRefreshTask task) {
		this.task = task;
	}

	@Override
	public void onDone(Object result, boolean successful) {
		// Result and success flag are ignored, so readiness is set even on failure.
		task.manager.ready = true;
	}
}
