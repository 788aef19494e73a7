/*
 * Prepares the manager with the application context, then starts its task queue.
 */
package com.umeng.identity;

import android.content.Context;

class StartupTask extends Task {
	final IdentityManager manager;
	final Context context;

	StartupTask(IdentityManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		manager.prepare(context.getApplicationContext());
		// Started after prepare, so queued tasks find the manager prepared.
		manager.taskQueue.start();
	}
}
