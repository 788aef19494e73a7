/*
 * When run, keeps the given key and value as the stored pair; if they differ from it, the data
 * cache is cleared and any registration dropped before writing.
 */
package com.umeng.identity;

import core.internal.DataCache;

class IdentityUpdateTask extends Task {
	final IdentityManager manager;
	final String pairKey;
	final String pairValue;

	IdentityUpdateTask(IdentityManager manager, String key, String value) {
		this.manager = manager;
		this.pairKey = key;
		this.pairValue = value;
	}

	@Override
	public void run() {
		String[] pair = IdentityStore.readPair(manager.context);
		// A missing stored pair counts as a change; pairKey and pairValue must be non-null, or
		// equals throws.
		if (pair == null || !this.pairKey.equals(pair[0]) || !this.pairValue.equals(pair[1])) {
			boolean isRegistered = manager.getRegistry().isRegistered(manager.context);
			DataCache.getInstance(manager.context).clear();
			if (isRegistered) {
				manager.getRegistry().unregister(manager.context);
			}
			IdentityStore.writePair(manager.context, this.pairKey, this.pairValue);
		}
	}
}
