/*
 * Handles the notification's Stop action. It stops FastSaverService if it is running, then sets
 * IS_AUTO_DOWNLOAD to false in both cases.
 */
package repost.share.instagram.videodownloader.photodownloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.util.AppHelper;
import app.config.PrefsStore;

import app.download.util.ServiceIntents;

public class StopServiceBroadcastReceiver extends BroadcastReceiver {
    public StopServiceBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with a blank action are ignored.
        if (AppHelper.isBlank(action)) {
            return;
        }

        if (action.equals("insmate_pro_notification_cancelled_autodownload_service")) {
            if (AppHelper.isServiceRunning(FastSaverService.class)) {
                // Stops the service through the shared ServiceIntents.serviceIntent, not the
                // received intent.
                context.stopService(ServiceIntents.serviceIntent);
            }
            // Written even when the service was not running, so the setting ends up off.
            PrefsStore.Holder.INSTANCE.putBoolean("IS_AUTO_DOWNLOAD", false);
        }
    }
}
