package app.media.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.util.ResourceHelper;

/**
 * Static helpers that start screens and check that an activity can still show them. The calls
 * without an activity start from the current activity, or from the application context as a new
 * task.
 */
public final class ActivityUtils {

    /** False for null, finishing or destroyed activities. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A context that is no activity counts as alive. */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return context != null;
    }

    public static void startActivity(Context context, Intent intent) {
        if (isContextAlive(context)) {
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, Class<?> target) {
        if (isContextAlive(context)) {
            context.startActivity(new Intent(context, target));
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (isActivityAlive(activity)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Throws when no activity handles the intent, so that the caller can fall back. */
    public static void startActivityOrThrow(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Swallows the failure when no activity handles the intent. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            startActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivitySafely(Intent intent) {
        Context context = ResourceHelper.InstanceHolder.INSTANCE.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent);
    }

    /** Opens the URL in a browser. */
    public static void openUrl(Context context, String url) {
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the store page of the given package. */
    public static void openAppStore(String packageName) {
        startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /** Shares the text through the system chooser. */
    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivitySafely(Intent.createChooser(intent, null));
    }

    /** True while the activity can show the storage tips; the folder itself was found unwritable. */
    public static boolean checkStoragePermission(Activity activity) {
        return isActivityAlive(activity);
    }
}
