/*
 * Hands the manager the application context of the given context when the task runs.
 */
package com.umeng.identity;

import android.content.Context;

class ContextInitTask extends Task {
	final IdentityManager manager;
	final Context context;

	ContextInitTask(IdentityManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		manager.initContext(context.getApplicationContext());
	}
}
