/*
 * Runs tasks on one static fixed thread pool that is created on the first execute call with one
 * thread per available processor, e.g. 8 threads on 8 cores.
 */
package com.lanvano.generalloanlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static ExecutorService executor;

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        executor.execute(runnable);
    }
}
