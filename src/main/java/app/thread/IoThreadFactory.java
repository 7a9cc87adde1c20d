/*
 * Creates threads for the fixed pool as non-daemon, normal-priority threads named
 * IoFixedThreadPool- followed by the factory's number and then the thread's number, with no
 * separator. Factories are numbered by a static counter and threads by a per-factory counter, both
 * from 1, so the first thread of the first factory is IoFixedThreadPool-11.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class IoThreadFactory implements ThreadFactory {

    public static final AtomicInteger ioPoolSequence = new AtomicInteger(1);

    public final AtomicInteger ioThreadSequence;

    public final ThreadGroup ioGroup;
    public final String ioNamePrefix;


    /**
     * Thread Factory 实现
     */
    public IoThreadFactory() {

        ioThreadSequence = new AtomicInteger(1);

        SecurityManager s = System.getSecurityManager();

        // Threads join the security manager's group when one is installed, otherwise the
        // constructing thread's group.
        this.ioGroup = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.ioNamePrefix = new StringBuilder()
                .append("IoFixedThreadPool-")
                .append(ioPoolSequence.getAndIncrement())
                .toString();

    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread IoThread = new Thread(this.ioGroup, runnable,
                this.ioNamePrefix + this.ioThreadSequence.getAndIncrement(),
                0L);

        if (IoThread.isDaemon()) {
            IoThread.setDaemon(false);
        }

        if (IoThread.getPriority() != 5) {
            IoThread.setPriority(5);
        }

        return IoThread;

    }
}
