// Stand-in for androidx.lifecycle:lifecycle-process (AAR-only): ProcessLifecycleOwner.
// Started/resumed while any activity of the process is; paused/stopped 700 ms after the last one
// pauses/stops, so a switch between two activities sends nothing.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The library attaches at process start through its initializer, so it counts every activity. This
 * stub attaches on the first get(), so any activity started or resumed before that is never
 * counted.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {

    static final long TIMEOUT_MS = 700;

    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    int mStartedCounter;
    int mResumedCounter;
    boolean mPauseSent = true;
    boolean mStopSent = true;
    boolean mInitialized;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    final Runnable mDelayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mResumedCounter == 0) {
                mPauseSent = true;
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            if (mStartedCounter == 0 && mPauseSent) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                mStopSent = true;
            }
        }
    };

    public static LifecycleOwner get() {
        sInstance.attach(ActivityThread.currentApplication());
        return sInstance;
    }

    private ProcessLifecycleOwner() {
    }

    void attach(Application app) {
        if (mInitialized || app == null) {
            return;
        }
        mInitialized = true;
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(new Callbacks());
    }

    void activityStarted() {
        mStartedCounter++;
        if (mStartedCounter == 1 && mStopSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            mStopSent = false;
        }
    }

    void activityResumed() {
        mResumedCounter++;
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                mPauseSent = false;
            } else {
                mHandler.removeCallbacks(mDelayedPauseRunnable);
            }
        }
    }

    void activityPaused() {
        mResumedCounter--;
        if (mResumedCounter == 0) {
            mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
        }
    }

    void activityStopped() {
        mStartedCounter--;
        if (mStartedCounter == 0 && mPauseSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            mStopSent = true;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityResumed();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityPaused();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStopped();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
