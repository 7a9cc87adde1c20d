/*
 * Keeps a foreground service alive for quick download mode and attaches the shared
 * QuickClipboardWatcher's listener to the system clipboard. On API 26 and above, onCreate builds a
 * notification on the quick download channel and calls startForeground with it. Tapping the
 * notification opens the main activity, its Stop action sends a broadcast to
 * StopServiceBroadcastReceiver, and its Settings action opens the settings screen. onStartCommand
 * adds the watcher's listener only below API 29, while onDestroy removes it on any version. If the
 * watcher's clipboard manager or listener is null, both steps are skipped.
 */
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

import repost.share.instagram.videodownloader.photodownloader.clipboard.QuickClipboardWatcher;
import repost.share.instagram.videodownloader.photodownloader.notification.NotificationChannels;

public class QuickDownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 no notification is built and startForeground is never called, so the
        // service runs as a plain started service.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels channels = NotificationChannels.Holder.INSTANCE;
            String title = StringResources.Holder.INSTANCE.getString(R.string.quick_download_mode);
            String message = StringResources.Holder.INSTANCE.getString(R.string.quick_download_mode_desc2);
            // A missing channel holder ends onCreate with a NullPointerException before any
            // notification is built.
            if (channels == null) {
                throw null;
            }

            // Build the notification on the quick download channel
            g_2 builder = new g_2(StringResources.Holder.INSTANCE.context, channels.quickDownloadChannelId);

            // Create Intent (to go to the main activity)
            Intent intent = new Intent(StringResources.Holder.INSTANCE.context, MainActivity.class);
            intent.putExtra("SEND_SHOW_MAIN_POSITION", 0);
            intent.putExtra("SEND_SHOW_MAIN_HOME_POSITION", 0);
            // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity at the top of its
            // task gets the intent through onNewIntent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Create Intent (to go to the setting activity)
            Intent settingIntent = new Intent(StringResources.Holder.INSTANCE.context, SettingActivity.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Each pending intent gets its own request code (1006, 1007, 1008).
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same code and target,
            // so the latest flags and extras are the ones used.
            PendingIntent settingedIntent1 = PendingIntent.getActivity(StringResources.Holder.INSTANCE.context, 1006, settingIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Create Intent (broadcast that stops this service)
            Intent intent2 = new Intent(StringResources.Holder.INSTANCE.context, StopServiceBroadcastReceiver.class);
            // This action string differs from the one the auto download service sets on its stop
            // intent, although both go to the same receiver class.
            intent2.setAction("insmate_pro_notification_cancelled_quickdownload_service");
            // FLAG_ONE_SHOT lets this stop intent be sent only once; after that it is cancelled.
            PendingIntent broadcast = PendingIntent.getBroadcast(StringResources.Holder.INSTANCE.context, 1007, intent2, PendingIntent.FLAG_ONE_SHOT);

            PendingIntent activity = PendingIntent.getActivity(StringResources.Holder.INSTANCE.context, 1008, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.b(title);
            // set up the intent that goes off when clicked
            builder.f = activity;
            builder.O.icon = R.drawable.icon_launcher;
            builder.C = StringResources.Holder.INSTANCE.getColor(R.color.color_app_primary);
            builder.l = -1;
            builder.a(1);

            builder.c(StringResources.Holder.INSTANCE.getString(R.string.quick_download_service_open));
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
            startForeground(1005, builder.a());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 29 and above nothing is registered here, so no listener is added however many
        // times the service is started.
        if (Build.VERSION.SDK_INT < 29) {
            QuickClipboardWatcher clipboardWatcher = QuickClipboardWatcher.Holder.INSTANCE;
            ClipboardManager.OnPrimaryClipChangedListener clipboardListener = clipboardWatcher.clipChangedListener;
            // Both values come from the shared watcher singleton, so this method needs them set
            // before it runs.
            ClipboardManager clipboardManager = clipboardWatcher.clipboardManager;
            // If listener and clipboard manager exist
            if (clipboardManager != null && clipboardListener != null) {
                // Add primary clip changed listener, dropping any earlier registration first
                clipboardManager.removePrimaryClipChangedListener(clipboardListener);
                // This method runs on every start request, and removing the listener first keeps
                // repeated starts from adding it more than once.
                clipboardManager.addPrimaryClipChangedListener(clipboardListener);
            }
        }
        // The superclass result is returned unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unlike onStartCommand, this removal has no API level check, so it also runs on API 29
        // and above.
        QuickClipboardWatcher clipboardWatcherInternal = QuickClipboardWatcher.Holder.INSTANCE;
        ClipboardManager.OnPrimaryClipChangedListener clipboardListener = clipboardWatcherInternal.clipChangedListener;
        ClipboardManager clipboardManager = clipboardWatcherInternal.clipboardManager;
        // If listener and clipboard manager exists
        if (clipboardManager != null && clipboardListener != null) {
            // Remove primary clip changed listener
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        super.onDestroy();
    }
}
