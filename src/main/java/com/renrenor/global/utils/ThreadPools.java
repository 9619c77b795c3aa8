package com.renrenor.global.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors: one for the common library's background work, one for SDK work.
 */
public final class ThreadPools {
    public static final ExecutorService commonExecutor = Executors.newFixedThreadPool(2);
    public static final Executor sdkExecutor = Executors.newSingleThreadExecutor();
}
