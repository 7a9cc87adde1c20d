// Stand-in for com.bumptech.glide:glide 4: RequestManagerRetriever, the part the app calls. An
// activity gets its own RequestManager, destroyed with the activity (followed through the
// application's activity callbacks); a fragment uses its activity's manager; other contexts share
// the application's manager.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestManagerRetriever {
    private static final RequestManagerFactory DEFAULT_FACTORY = new RequestManagerFactory() {
        @Override
        public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                    Context context) {
            return new RequestManager(glide, lifecycle, treeNode, context);
        }
    };
    private static final RequestManagerTreeNode EMPTY_TREE_NODE = new RequestManagerTreeNode() {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    };

    private final RequestManagerFactory factory;
    private final Map<Activity, RequestManager> activityManagers = new HashMap<>();
    private volatile RequestManager applicationManager;

    public RequestManagerRetriever(RequestManagerFactory factory) {
        this.factory = factory != null ? factory : DEFAULT_FACTORY;
    }

    public RequestManager get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return get((FragmentActivity) context);
            }
            // Glide gives a plain Activity its own manager. Here an Activity that is not a
            // FragmentActivity reaches this branch, is unwrapped to its base context and ends with
            // the application manager, which is not tied to that activity.
            if (context instanceof ContextWrapper
                    && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return get(((ContextWrapper) context).getBaseContext());
            }
        }
        return getApplicationManager(context);
    }

    public RequestManager get(FragmentActivity activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return get(activity.getApplicationContext());
        }
        if (activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        RequestManager requestManager = activityManagers.get(activity);
        if (requestManager == null) {
            requestManager = factory.build(Glide.get(activity), new ActivityLifecycle(activity), EMPTY_TREE_NODE,
                    activity);
            activityManagers.put(activity, requestManager);
        }
        return requestManager;
    }

    public RequestManager get(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new NullPointerException(
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        return get(fragment.getActivity());
    }

    private RequestManager getApplicationManager(Context context) {
        if (applicationManager == null) {
            synchronized (this) {
                if (applicationManager == null) {
                    Context applicationContext = context.getApplicationContext();
                    applicationManager = factory.build(Glide.get(applicationContext), new ApplicationLifecycle(),
                            EMPTY_TREE_NODE, applicationContext);
                }
            }
        }
        return applicationManager;
    }

    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
    }

    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    private final class ActivityLifecycle implements Lifecycle, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Set<LifecycleListener> listeners = new HashSet<>();

        ActivityLifecycle(Activity activity) {
            this.activity = activity;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void addListener(LifecycleListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(LifecycleListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity) {
                for (LifecycleListener listener : new HashSet<>(listeners)) {
                    listener.onStart();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a == activity) {
                for (LifecycleListener listener : new HashSet<>(listeners)) {
                    listener.onStop();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                activityManagers.remove(activity);
                for (LifecycleListener listener : new HashSet<>(listeners)) {
                    listener.onDestroy();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
