/*
 * Lazily creates one shared executor wrapper, through which callers submit Runnables and cancel
 * those still queued.
 */
package com.eldedor.qileji.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPoolProxyFactory {

    private static ThreadPoolProxy normalThreadPoolProxy;

    public static synchronized ThreadPoolProxy getNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            normalThreadPoolProxy = new ThreadPoolProxy(3, 5);
        }
        return normalThreadPoolProxy;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor executor;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize) {
            // With an unbounded LinkedBlockingQueue the pool never grows past 3 threads: extra
            // tasks wait in the queue, so the maximum of 5 and the 60-second keep-alive for extra
            // threads have no effect.
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }

        /**
         * 提交任务；以原任务入队，remove(task) 才能找到它
         */
        public void submit(Runnable task) {
            executor.execute(task);
        }

        /**
         * 移除尚未执行的任务
         */
        public void remove(Runnable task) {
            // Only queued tasks are removed; the boolean result is ignored, so a task that already
            // started or finished is passed over silently.
            executor.remove(task);
        }
    }
}
