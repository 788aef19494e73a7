// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Holds the identity state the tasks of this package work on and runs them in order on one
// background thread once started.
package com.umeng.identity;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import core.internal.DataCache;

class IdentityManager {
    Context context;
    volatile boolean ready;
    final TaskQueue taskQueue = new TaskQueue();
    private final Registry registry = new Registry();

    void initContext(Context context) {
        this.context = context;
    }

    void prepare(Context context) {
        initContext(context);
        DataCache.getInstance(context);
    }

    Registry getRegistry() {
        return registry;
    }

    /** Whether this device holds a stored identity pair. */
    static class Registry {
        boolean isRegistered(Context context) {
            return IdentityStore.readPair(context) != null;
        }

        void unregister(Context context) {
            IdentityStore.clear(context);
        }
    }

    /** Work submitted before start() waits; after it, each item runs in submission order. */
    static class TaskQueue {
        private final LinkedBlockingQueue<Object> pending = new LinkedBlockingQueue<>();
        private ExecutorService executor;

        synchronized void submit(Object work) {
            if (executor == null) {
                pending.add(work);
            } else {
                run(work);
            }
        }

        synchronized void start() {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
                Object work;
                while ((work = pending.poll()) != null) {
                    run(work);
                }
            }
        }

        private void run(final Object work) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (work instanceof Runnable) {
                        ((Runnable) work).run();
                    } else if (work instanceof core.internal.DoneCallback) {
                        ((core.internal.DoneCallback) work).onDone(null, true);
                    }
                }
            });
        }
    }
}
