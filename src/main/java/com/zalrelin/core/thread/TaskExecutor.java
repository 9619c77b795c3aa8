package com.zalrelin.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the consent core's record work, so tasks run one after another in
 * the order given.
 */
public final class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final class InstanceHolder {
        static final TaskExecutor instance = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
