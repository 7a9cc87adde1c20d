/*
 * Runs a started service that keeps a shared ClipboardMonitor's clipboard listener registered
 * while the service lives. onCreate posts event code 602. On Android O and later it then becomes a
 * foreground service with a low-priority notification: tapping it opens StartupActivity, Stop
 * broadcasts to StopServiceBroadcastReceiver, and Settings opens SettingActivity. onStartCommand
 * makes this service the monitor's context and registers its listener again. onDestroy posts code
 * 601, disposes the monitor's subscription, unregisters the listener and clears the context if it
 * still points here.
 */
package repost.share.instagram.videodownloader.photodownloader.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.common.util.AppHelper;
import app.event.EventBus;
import app.ui.util.ResourceHelper;

import io.reactivex.disposables.Disposable;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;
import app.clipboard.ClipboardMonitor;

public class FastSaverService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted before the version check, so it happens on every API level.
        EventBus.SingletonHolder.instance.postCode(602);

        // notification
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O the method returns early: no notification is built and startForeground is
            // never called.
            return;
        }

        // The builder only names this channel; it does not create it.
        String channel_id = "CHANNEL_AUTO_DOWNLOAD_ID";

        final String title = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.auto_download);
        final String content = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.auto_download_desc);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ResourceHelper.InstanceHolder.INSTANCE.context, channel_id);

        Intent startIntent = new Intent(ResourceHelper.InstanceHolder.INSTANCE.context, StartupActivity.class);
        startIntent.putExtra("SEND_SHOW_MAIN_POSITION", 0);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top instead of stacking a
        // new one. NEW_TASK is needed because the activity is started from a notification, not
        // from an activity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent openSettingIntent = new Intent(ResourceHelper.InstanceHolder.INSTANCE.context, SettingActivity.class);
        openSettingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request codes 1205, 1206 and 1207 keep the three PendingIntents apart.
        // FLAG_CANCEL_CURRENT replaces any earlier one with the same code, so its extras are
        // current. Newer Android versions require an explicit mutability flag.
        PendingIntent openSettingPendingIntent = PendingIntent.getActivity(
                ResourceHelper.InstanceHolder.INSTANCE.context, 1205, openSettingIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        Intent stopIntent = new Intent(ResourceHelper.InstanceHolder.INSTANCE.context, StopServiceBroadcastReceiver.class);
        // This action string must equal the one StopServiceBroadcastReceiver compares against, or
        // the Stop button does nothing.
        stopIntent.setAction("insmate_pro_notification_cancelled_autodownload_service");
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent stopServicePendingIntent = PendingIntent.getBroadcast(ResourceHelper.InstanceHolder.INSTANCE.context, 1206, stopIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        PendingIntent startPendingIntent = PendingIntent.getActivity(
                ResourceHelper.InstanceHolder.INSTANCE.context, 1207, startIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        builder.setContentTitle(title);
        builder.setContentIntent(startPendingIntent);
        builder.setSmallIcon(R.drawable.icon_launcher);
        builder.setColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary));
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setDefaults(1);
        builder.setSubText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.auto_download_service_open));
        builder.addAction(R.drawable.icon_vector_pause_black, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.stop), stopServicePendingIntent);
        builder.addAction(R.drawable.icon_vector_settings, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.settings), openSettingPendingIntent);

        // set long text
        if (!AppHelper.isBlank(content)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(content);
            bigTextStyle.setBigContentTitle(title);
            builder.setStyle(bigTextStyle);
            builder.setContentText(content);
        }

        // Promotes the service to the foreground under notification id 1004.
        startForeground(1004, builder.build());
    }

    @Override
    public void onDestroy() {
        EventBus.SingletonHolder.instance.postCode(601);

        // stop watching the clipboard
        ClipboardMonitor monitor = ClipboardMonitor.InstanceHolder.instance;
        ClipboardManager.OnPrimaryClipChangedListener clipListener = monitor.clipboardListener;
        Disposable disposable = monitor.userInfoSubscription;
        // The subscription may be null, so it is disposed only when present.
        if (disposable != null) {
            disposable.dispose();
        }
        ClipboardManager clipboardManager = monitor.clipboardManager;
        if (clipboardManager != null && clipListener != null) {
            monitor.pendingCheck = false;
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }

        // Clears the context only if it still refers to this service, so a context set by other
        // code is left alone.
        if (monitor.context == this) {
            monitor.context = null;
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // start watching the clipboard
        ClipboardMonitor monitor = ClipboardMonitor.InstanceHolder.instance;
        // The monitor keeps this service as its context until onDestroy clears it.
        monitor.context = this;
        ClipboardManager.OnPrimaryClipChangedListener clipListener = monitor.clipboardListener;
        ClipboardManager clipboardManager = monitor.clipboardManager;
        if (clipboardManager != null && clipListener != null) {
            // Removing before adding means repeated start commands leave a single registration
            // rather than duplicates.
            clipboardManager.removePrimaryClipChangedListener(clipListener);
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
