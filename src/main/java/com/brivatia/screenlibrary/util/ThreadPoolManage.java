package com.brivatia.screenlibrary.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for long-running work such as the capture and encode loop.
 */
public class ThreadPoolManage {
    private static ExecutorService longPool;

    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) {
            longPool = Executors.newCachedThreadPool();
        }
        return longPool;
    }
}
