/*
 * Gives process-wide access to resources, screen metrics and the UI thread through the single
 * INSTANCE in InstanceHolder. getContext prefers the top activity from ActivityProvider and
 * otherwise uses the context field. Each getter returns a fallback (white, null or an empty
 * string) when no context or resources exist. The screen-size methods read the context field
 * directly and cache the WindowManager once it is obtained.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.provider.ActivityProvider;

public class ResourceHelper {

    public WindowManager windowManager = null;

    /**
     * Marked volatile so a value assigned on one thread is seen on others; it is the fallback when
     * no activity is on top.
     */
    public volatile Context context = null;

    /**
     * Must be set before runOnUiThread is called off the main thread, because that path posts to
     * it.
     */
    public volatile Handler handler = null;


    private ResourceHelper() {

    }

    public int dpToPx(double dp) {
        // Uses the system display metrics rather than a context's. For example, 7 dp at density
        // 1.5 gives 10.5 + 0.5 = 11 px; adding 0.5 rounds to the nearest pixel before the int cast
        // truncates.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5);
    }


    public int getColor(int res) {
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                // From API 23, theme attributes are resolved through the context's theme; older
                // releases use the overload without a theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return resources.getColor(res, context.getTheme());
                } else {
                    return resources.getColor(res);
                }
            }
        }

        // Fallback when neither an activity nor a stored context is available.
        return Color.WHITE;
    }


    public ColorStateList getColorStateList(int res) {
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return resources.getColorStateList(res, context.getTheme());
                } else {
                    return resources.getColorStateList(res);
                }
            }
        }
        return null;
    }

    public Drawable getDrawable(int res) {
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                // The overload that takes a theme exists from API 21 on.
                return resources.getDrawable(res, context.getTheme());
            }
        }

        return null;
    }


    /** Prefers the current activity, falling back to the stored context. */
    public Context getContext() {

        AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
        if (activity != null) {
            return activity;
        }
        return this.context;
    }

    public int getScreenHeight() {
        try {
            // Uses the context field, not getContext; if that field is still null, the exception
            // is caught and the method returns 0.
            if (windowManager == null) {

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                this.windowManager = windowManager;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (windowManager != null) {
            DisplayMetrics point = new DisplayMetrics();

            windowManager.getDefaultDisplay().getMetrics(point);
            return point.heightPixels;

        } else {
            return 0;
        }
    }


    public int getScreenWidth() {


        try {
            if (windowManager == null) {

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                this.windowManager = windowManager;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (windowManager != null) {

            DisplayMetrics point = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(point);
            return point.widthPixels;

        } else {
            return 0;
        }
    }

    public String getString(int res) {
        Context context = getContext();
        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }
        if (resources != null) {
            return resources.getString(res);
        }

        // Returns an empty string when no context exists, so callers never receive null.
        return "";
    }

    public Activity getActivity() {
        AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
        if (activity != null) {
            return activity;
        } else {
            return null;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first used, and JVM class
     * initialisation makes that happen exactly once.
     */
    public static class InstanceHolder {
        public static final ResourceHelper INSTANCE = new ResourceHelper();
    }

    public void runOnUiThread(Runnable runnable) {

        // On the main thread the runnable runs at once and synchronously; on any other thread it
        // is queued on handler.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

}
