package app.ui.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ResourceHelper;

/**
 * The stack of the app's live activities, kept by the lifecycle callbacks that BaseApplication
 * registers: created activities are added, resumed ones move to the top, destroyed ones leave.
 * Singleton reached through InstanceHolder.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {

    public final List<Activity> activities = new ArrayList<>();

    /** The topmost activity that is not finishing, or null. */
    public AppCompatActivity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
                return (AppCompatActivity) activity;
            }
        }
        return null;
    }

    /** The topmost live activity of that class, or null. */
    public <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public boolean containsActivity(Class<? extends Activity> cls) {
        return getActivity(cls) != null;
    }

    /** Finishes every activity of that class. */
    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Starts the screen from the top activity, or from the application as a new task. */
    public void startActivity(Class<? extends Activity> cls) {
        Context context = getTopActivity();
        if (context == null) {
            context = ResourceHelper.InstanceHolder.INSTANCE.context;
        }
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Brings the running activity back to the front. */
    public void setActive(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public static class InstanceHolder {
        public static final ActivityProvider INSTANCE = new ActivityProvider();
    }
}
