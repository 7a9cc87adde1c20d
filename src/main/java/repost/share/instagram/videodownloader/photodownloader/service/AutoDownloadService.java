package repost.share.instagram.videodownloader.photodownloader.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import g.h.d.f_2;
import g.h.d.g_2;

import common.text.TextUtil;

import common.utils.StringResources;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

import repost.share.instagram.videodownloader.photodownloader.clipboard.ClipboardWatcher;
import repost.share.instagram.videodownloader.photodownloader.notification.NotificationChannels;

/**
 * Foreground service kept while auto download is on. From API 26 it shows an ongoing notification,
 * and each start registers the ClipboardWatcher listener.
 */
public class AutoDownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 no notification is built and startForeground is never called, so the
        // service runs as a plain started service. From 26 the notification uses id 1004, which
        // must stay nonzero and differ from QuickDownloadService's 1005 so both can show at once.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels channels = NotificationChannels.Holder.INSTANCE;
            String title = StringResources.Holder.INSTANCE.getString(R.string.auto_download);
            String message = StringResources.Holder.INSTANCE.getString(R.string.auto_download_desc);
            if (channels == null) {
                // Throwing null raises a NullPointerException, so a missing channel holder stops
                // onCreate before any notification is built.
                throw null;
            }

            // Build the notification on the auto download channel
            g_2 builder = new g_2(StringResources.Holder.INSTANCE.context, channels.autoDownloadChannelId);

            // Create intent (to go to the main activity)
            Intent intent = new Intent(StringResources.Holder.INSTANCE.context, MainActivity.class);
            intent.putExtra("SEND_SHOW_MAIN_POSITION", 0);
            intent.putExtra("SEND_SHOW_MAIN_HOME_POSITION", 0);
            // NEW_TASK is required to start an activity from a service context. CLEAR_TOP with
            // SINGLE_TOP reuses a running MainActivity instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Create intent (to go to the settings activity)
            Intent settingIntent = new Intent(StringResources.Holder.INSTANCE.context, SettingActivity.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request codes 1005, 1006 and 1007 keep these PendingIntents apart.
            // FLAG_CANCEL_CURRENT replaces an earlier one with the same code and intent.
            PendingIntent settingedIntent1 = PendingIntent.getActivity(StringResources.Holder.INSTANCE.context, 1005, settingIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Create intent (broadcast that stops this service)
            Intent intent2 = new Intent(StringResources.Holder.INSTANCE.context, StopServiceBroadcastReceiver.class);
            // The action makes this stop intent differ from the quick-download one, which targets
            // the same receiver class.
            intent2.setAction("insmate_pro_notification_cancelled_autodownload_service");
            // FLAG_ONE_SHOT lets the stop action fire only once.
            PendingIntent broadcast = PendingIntent.getBroadcast(StringResources.Holder.INSTANCE.context, 1006, intent2, PendingIntent.FLAG_ONE_SHOT);

            PendingIntent activity = PendingIntent.getActivity(StringResources.Holder.INSTANCE.context, 1007, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.b(title);
            // set up the intent that goes off when clicked
            builder.f = activity;
            builder.O.icon = R.drawable.icon_launcher;
            builder.C = StringResources.Holder.INSTANCE.getColor(R.color.color_app_primary);
            builder.l = -1;
            builder.a(1);

            builder.c(StringResources.Holder.INSTANCE.getString(R.string.auto_download_service_open));
            // Stop and settings actions
            builder.a(R.drawable.icon_vector_pause_black, StringResources.Holder.INSTANCE.getString(R.string.stop), broadcast);
            builder.a(R.drawable.icon_vector_settings, StringResources.Holder.INSTANCE.getString(R.string.settings), settingedIntent1);

            // if the text to display is not empty, add it to the notification
            if (!TextUtil.isEmpty(message)) {
                // Insert message into builder
                f_2 notif = new f_2();
                notif.d = g_2.d(message);
                notif.b = g_2.d(title);
                builder.a(notif);
                builder.a(message);
            }

            // Run in the foreground with this notification
            startForeground(1004, builder.a());
        }
    }

    /**
     * The onBind method. It does nothing here.
     * @param intent is the passed intent.
     * @return null
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start request, not only the first, and re-registers the listener each
        // time so that it is added only once.
        ClipboardWatcher clipboardWatcher = ClipboardWatcher.Holder.INSTANCE;
        clipboardWatcher.service = this;
        ClipboardManager.OnPrimaryClipChangedListener clipboardListener = clipboardWatcher.clipChangedListener;
        ClipboardManager clipboardManager = clipboardWatcher.clipboardManager;
        // If clipboard manager exists
        if (clipboardManager != null) {
            // If listener exists
            if (clipboardListener != null) {
                // Drop any earlier registration, then add primary clip changed listener
                clipboardManager.removePrimaryClipChangedListener(clipboardListener);
                clipboardManager.addPrimaryClipChangedListener(clipboardListener);
            }
        }
        // The default return is START_STICKY, so a killed service may be restarted with a null
        // intent, which is not read here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed first. listening is cleared only when both the manager and
        // the listener exist.
        ClipboardWatcher clipboardWatcher = ClipboardWatcher.Holder.INSTANCE;
        ClipboardManager.OnPrimaryClipChangedListener clipboardListener = clipboardWatcher.clipChangedListener;
        // If a subscription exists
        if (clipboardWatcher.disposable != null) {
            // Dispose the subscription
            clipboardWatcher.disposable.dispose();
        }
        ClipboardManager clipboardManager = clipboardWatcher.clipboardManager;
        // If clipboard manager and listener exist
        if (clipboardManager != null && clipboardListener != null) {
            // Mark as no longer listening
            clipboardWatcher.listening = false;
            // Remove primary clip changed listener
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        if (clipboardWatcher.service == this) {
            clipboardWatcher.service = null;
        }
        super.onDestroy();
    }
}
