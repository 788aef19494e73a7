package com.umeng.identity;

/**
 * Ready is not set here; this only queues a FlagCallback that sets it.
 */
class ManagerRefreshTask extends Task {
	final IdentityManager manager;

	ManagerRefreshTask(IdentityManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		//add the call back to queue to execute,then set the ready
		manager.taskQueue.submit(new FlagCallback(this));
	}
}
