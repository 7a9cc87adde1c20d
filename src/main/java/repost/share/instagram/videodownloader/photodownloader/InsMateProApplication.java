/*
 * Sets up process-wide services at app start. On Android O and newer it creates five notification
 * channels with names from string resources. It creates the FirebaseAnalytics instance held by
 * AnalyticsManager only if none exists. It then fills the init object from o_2.a(this) with a
 * notification and connection settings. The analytics step and the downloader step each catch and
 * print their own exceptions, so a failure in one does not stop the other.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.app.Notification;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.media.saver.main.core.analytics.AnalyticsManager;
import app.media.saver.main.core.util.NotificationHelper;
import h.i.a.j0.h_2;
import h.i.a.o_2;
import lib.basekit.core.common.app.BaseApplication;
import lib.basekit.core.common.utils.res.StringResources;

public class InsMateProApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationHelper notificationHelper = NotificationHelper.Holder.INSTANCE;
        String copyLinkName = StringResources.Holder.INSTANCE.getString(R.string.copy_link_notification);
        // Channels exist only from API 26 on. On older versions each name is read but never used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.copyLinkChannelId, copyLinkName, 4);
        }
        String completedName = StringResources.Holder.INSTANCE.getString(R.string.download_completed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.downloadCompletedChannelId, completedName, 4);
        }
        String serverName = StringResources.Holder.INSTANCE.getString(R.string.download_server);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.downloadServerChannelId, serverName, 2);
        }
        String autoDownloadName = StringResources.Holder.INSTANCE.getString(R.string.auto_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.autoDownloadChannelId, autoDownloadName, 2);
        }
        String quickDownloadName = StringResources.Holder.INSTANCE.getString(R.string.quick_download_mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.quickDownloadChannelId, quickDownloadName, 2);
        }

        AnalyticsManager analyticsManager = AnalyticsManager.Holder.INSTANCE;
        try {
            // The null check keeps an instance that was already set.
            if (analyticsManager.firebaseAnalytics == null) {
                analyticsManager.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Foreground service notification and connection timeouts for the file downloader
        try {
            String channelName = StringResources.Holder.INSTANCE.getString(R.string.download_server);
            Notification notification = NotificationHelper.Holder.INSTANCE.buildNotification(
                    StringResources.Holder.INSTANCE.getString(R.string.runing), "", "");
            String channelId = NotificationHelper.Holder.INSTANCE.downloadServerChannelId;
            // The config takes the download-server channel id and name, or a fixed default when
            // either is null, plus the notification built just above. It is then attached to
            // initMaker.g.
            h_2 serviceConfig = new h_2(null);
            serviceConfig.b = channelId == null ? "filedownloader_channel" : channelId;
            serviceConfig.c = channelName == null ? "Filedownloader" : channelName;
            serviceConfig.a_5 = 1003;
            serviceConfig.e = false;
            serviceConfig.d = notification;
            h.i.a.j0.c.a initMaker = o_2.a(this);
            initMaker.g = serviceConfig;
            // Both values are set to 10000, and the result is wrapped into the object assigned to
            // initMaker.d.
            h.i.a.b0.c.a connectionConfig = new h.i.a.b0.c.a();
            connectionConfig.c = 10000;
            connectionConfig.b = 10000;
            initMaker.d = new h.i.a.b0.c.b(connectionConfig);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
