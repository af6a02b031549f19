/* Stand-in for the Sunmi printer SDK (com.sunmi): the SDK's worker pool. */
package com.sunmi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void executeTask(Runnable task) {
        pool.execute(task);
    }
}
