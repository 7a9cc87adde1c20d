// Stand-in for RxAndroid 2 (io.reactivex.rxjava2:rxandroid, AAR-only): AndroidSchedulers, the part the app calls.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    /** Runs each task by posting it to a Handler on the main Looper. */
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    public static class Holder {
        public static final Scheduler MAIN_THREAD = Schedulers.from(new MainThreadExecutor());
    }

    /** A Scheduler that runs its work on the main thread. */
    public static Scheduler mainThread() {
        return Holder.MAIN_THREAD;
    }
}
