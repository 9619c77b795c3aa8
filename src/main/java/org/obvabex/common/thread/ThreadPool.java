package org.obvabex.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shared background pool for short tasks.
 */
public final class ThreadPool {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static final class InstanceHolder {
        static final ThreadPool instance = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return InstanceHolder.instance;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
