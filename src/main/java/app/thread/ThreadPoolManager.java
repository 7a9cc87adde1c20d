/*
 * Holds two executors shared through ThreadPoolHolder.instance: a fixed pool whose surplus tasks
 * wait in an unbounded queue, and a cached pool that hands tasks straight to threads and drops
 * them when every thread is busy. executeFixed and executeCached submit to their pool and print
 * any exception rather than throwing it.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public volatile ThreadPoolExecutor fixedPool = null;
    public volatile ThreadPoolExecutor cachedPool = null;


    public static class ThreadPoolHolder {
        public static final ThreadPoolManager instance = new ThreadPoolManager();
    }

    public ThreadPoolManager() {

        /* 取出核心 */
        int numCPU = Runtime.getRuntime().availableProcessors();

        // fixed thread pool
        if (fixedPool == null) {

            /* 定长线程池 */
            int poolSize = numCPU * 2 + 1;   /* 2 * N + 1 */
            // Sized 2N+1 and clamped to 10 through 14: 4 cores give 9, raised to 10; 8 cores give
            // 17, cut to 14.
            if (poolSize > 14) {
                poolSize = 14;
            } else if (poolSize < 10) {
                poolSize = 10;
            }

            fixedPool = new ThreadPoolExecutor(
                    poolSize,
                    poolSize,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    new IoThreadFactory()
            );

        }

        // cached thread pool

        if (cachedPool == null) {

            // N * 5 + 1
            int cacheSize = numCPU * 5 + 1;
            // Sized 5N+1 and capped at 30: 4 cores give 21; 8 cores give 41, cut to 30.
            if (cacheSize > 30) {
                cacheSize = 30;
            }

            // With no core threads and a SynchronousQueue, each task needs an idle or new thread;
            // past cacheSize threads DiscardPolicy drops the task silently, and idle threads end
            // after 30 seconds.
            cachedPool = new ThreadPoolExecutor(
                    0,
                    cacheSize,
                    30L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<>(), /* 直接提交 */
                    new CacheThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy()
            );

        }
    }

    public void executeCached(Runnable r) {

        try {
            if (cachedPool != null) {

                cachedPool.execute(r);

                cachedPool.getQueue().size();
                cachedPool.getActiveCount();
                cachedPool.getTaskCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void executeFixed(Runnable r) {

        try {
            if (fixedPool != null) {

                fixedPool.execute(r);

                fixedPool.getQueue().size();
                fixedPool.getActiveCount();
                fixedPool.getTaskCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
