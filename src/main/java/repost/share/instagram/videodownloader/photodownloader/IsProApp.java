/*
 * Application start-up: initialises mobile ads, registers three download notification channels,
 * obtains the analytics tracker and configures the FileDownloader service. Each external setup
 * sits in its own try block, so a failure prints a trace and the later steps still run. The
 * CHANNEL_DOWNLOAD_SERVER_ID channel is created here first and then handed to the downloader's
 * foreground service, so both uses of the ID must stay identical.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;

import app.ads.AdInitListener;
import app.analytics.AnalyticsHolder;
import app.download.util.NotificationHelper;

import app.ui.BaseApplication;
import app.ui.util.ResourceHelper;

import java.util.Objects;

public class IsProApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            MobileAds.initialize(this, AdInitListener.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationHelper notificationHelper = NotificationHelper.InstanceHolder.instance;
        Objects.requireNonNull(notificationHelper);

        String channelTitle;

        channelTitle = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download_completed);

        // Channels exist only from API 26 (O), so older versions skip creation. The finish channel
        // is created with high importance, while the server and auto-download channels are low.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationHelper.createChannel("CHANNEL_DOWNLOAD_FINISH_ID", channelTitle, NotificationManager.IMPORTANCE_HIGH);
        }

        String mChannelTitle;
        mChannelTitle = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.download_server);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationHelper.createChannel("CHANNEL_DOWNLOAD_SERVER_ID",
                    mChannelTitle,
                    NotificationManager.IMPORTANCE_LOW);
        }

        String mChannelAutoTitle = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.auto_download);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationHelper.createChannel("CHANNEL_AUTO_DOWNLOAD_ID", mChannelAutoTitle, NotificationManager.IMPORTANCE_LOW);
        }

        AnalyticsHolder analyticsHolder = AnalyticsHolder.SingletonHolder.instance;
        try {
            // The tracker is created only once; an existing instance is kept.
            if (analyticsHolder.tracker == null) {
                analyticsHolder.tracker = FirebaseAnalytics.getInstance(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Notification shown while the download service runs in the foreground, built from the
            // running string and two empty strings.
            Notification notification = notificationHelper.buildNotification(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.runing), "", "");

            // Foreground notification used by the download service
            ForegroundServiceConfig.Builder serviceConfig = new ForegroundServiceConfig.Builder();
            serviceConfig.notificationChannelId("CHANNEL_DOWNLOAD_SERVER_ID");
            // Falls back to a fixed name if the string lookup gave null.
            serviceConfig.notificationChannelName(mChannelTitle == null ? "Filedownloader" : mChannelTitle);
            serviceConfig.notificationId(1003);
            // False, because on API 26 and later the channel was already created above.
            serviceConfig.needRecreateChannelId(false);
            serviceConfig.notification(notification);
            DownloadMgrInitialParams.InitCustomMaker initMaker = FileDownloader.setupOnApplicationOnCreate(this);
            initMaker.foregroundServiceConfig(serviceConfig.build());

            // 10000 ms is 10 s, used for both the connect and the read timeout of each download.
            int DEFAULT_TIMEOUT = 10000;

            FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
            connectionConfig.connectTimeout(DEFAULT_TIMEOUT);
            connectionConfig.readTimeout(DEFAULT_TIMEOUT);
            initMaker.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));
            // commit applies the collected settings; the configuration calls above have no effect
            // without it.
            initMaker.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
