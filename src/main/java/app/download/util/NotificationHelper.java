/*
 * Singleton wrapper around the system NotificationManager for download notifications. The manager
 * is looked up once, from ResourceHelper's context, when InstanceHolder first loads. createChannel
 * registers a channel on API 26 or newer if it is missing. buildNotification returns a
 * notification on the CHANNEL_DOWNLOAD_SERVER_ID channel; tapping it opens DownloadActivity when
 * MainActivity is tracked, or StartupActivity otherwise. On API 26 or newer, that channel has to
 * exist before the notification is posted, or the system does not show it.
 */
package app.download.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.common.util.AppHelper;
import app.ui.provider.ActivityProvider;
import app.ui.util.ResourceHelper;

import androidx.core.app.NotificationCompat;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

public class NotificationHelper {
    public volatile NotificationManager notificationManager;

    public static class InstanceHolder {
        public static final NotificationHelper instance = new NotificationHelper();
    }

    /**
     * ResourceHelper's context must already be set. A null context throws here, and InstanceHolder
     * then fails to initialise.
     */
    private NotificationHelper() {
        this.notificationManager = null;
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) ResourceHelper.InstanceHolder.INSTANCE.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @TargetApi(26)
    public void createChannel(String channelId, String channelName, int importance) {
        try {
            if (this.notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = this.notificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(channelId, channelName, importance);
                }
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Notification buildNotification(String title, String text, String ticker) {
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(resourceHelper.context, "CHANNEL_DOWNLOAD_SERVER_ID");
        Intent intent = null;

        // Opens the download list when the main screen is already running, otherwise starts the app
        if (!ActivityProvider.InstanceHolder.INSTANCE.containsActivity(MainActivity.class)) {
            intent = new Intent(resourceHelper.context, StartupActivity.class);
            intent.putExtra("SEND_SHOW_MAIN_POSITION", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(resourceHelper.context, DownloadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // The content intent and the Open action use different request codes, so the system keeps
        // them as two PendingIntents even though they wrap the same intent.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(resourceHelper.context, 1003, intent, 167772160);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentIntent(mainPendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.icon_launcher);
        notificationBuilder.setColor(resourceHelper.getColor(R.color.color_app_primary));
        notificationBuilder.setDefaults(4);
        notificationBuilder.setPriority(-1);
        // A blank text or ticker is left unset rather than set to an empty string.
        if (!AppHelper.isBlank(text)) {
            notificationBuilder.setContentText(text);
        }
        if (!AppHelper.isBlank(ticker)) {
            notificationBuilder.setTicker(ticker);
        }
        // The Open action is added only on API 31 or newer and opens the same target as a tap on
        // the notification.
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent openPendingIntent = PendingIntent.getActivity(resourceHelper.context, 1104, intent, 167772160);
            notificationBuilder.addAction(R.drawable.icon_vector_open_black, resourceHelper.getString(R.string.open), openPendingIntent);
        }
        return notificationBuilder.build();
    }
}
