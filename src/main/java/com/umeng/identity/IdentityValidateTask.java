/*
 * When run, drops a stored pair whose key and value are both non-empty: clears the data cache,
 * unregisters if registered, then erases the pair.
 */
package com.umeng.identity;

import android.text.TextUtils;

import core.internal.DataCache;

class IdentityValidateTask extends Task {
	final IdentityManager manager;

	IdentityValidateTask(IdentityManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		String[] pair = IdentityStore.readPair(manager.context);
		// A missing pair, or one with an empty side, is left as is.
		if (pair != null && !TextUtils.isEmpty(pair[0]) && !TextUtils.isEmpty(pair[1])) {
			boolean isRegistered = manager.getRegistry().isRegistered(manager.context);
			DataCache.getInstance(manager.context).clear();
			if (isRegistered) {
				manager.getRegistry().unregister(manager.context);
			}
			IdentityStore.clear(manager.context);
		}
	}
}
