/*
 * Creates threads for the cached pool as non-daemon, normal-priority threads named
 * CacheThreadPool- followed by the factory's number and then the thread's number, with no
 * separator. Factories are numbered by a static counter and threads by a per-factory counter, both
 * from 1, so the third thread of the second factory is CacheThreadPool-23.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheThreadFactory implements ThreadFactory {

    public static final AtomicInteger cachePoolSequence = new AtomicInteger(1);

    public final AtomicInteger cacheThreadSequence;

    public final ThreadGroup cacheGroup;
    public final String cacheNamePrefix;


    /**
     * Thread Factory 实现
     */
    public CacheThreadFactory() {

        cacheThreadSequence = new AtomicInteger(1);

        SecurityManager s = System.getSecurityManager();

        // Threads join the security manager's group when one is installed, otherwise the group of
        // the thread that built the factory.
        this.cacheGroup = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.cacheNamePrefix = new StringBuilder()
                .append("CacheThreadPool-")
                .append(cachePoolSequence.getAndIncrement())
                .toString();

    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread cacheThread = new Thread(this.cacheGroup, runnable,
                this.cacheNamePrefix + this.cacheThreadSequence.getAndIncrement(),
                0L);

        if (cacheThread.isDaemon()) {
            cacheThread.setDaemon(false);
        }

        if (cacheThread.getPriority() != 5) {
            cacheThread.setPriority(5);
        }

        return cacheThread;

    }
}
