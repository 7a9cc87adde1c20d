/*
 * Reacts to the auto-download switch by storing the new checked state on the owning RecentAdapter,
 * starting or stopping FastSaverService through the owner's activity, and then saving the state
 * under the "IS_AUTO_DOWNLOAD" preference key. A service call is made only when the service's
 * running state differs from the wanted one and the activity is alive, so repeated toggles don't
 * start or stop it twice.
 */
package app.download.ui2;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import repost.share.instagram.videodownloader.photodownloader.service.FastSaverService;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.download.util.ServiceIntents;
import app.media.task.ActivityUtils;

/**
 * 启动或停止服务
 */
public final class AutoDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Adapter whose isAutoDownload flag and activity this listener reads and writes.
     */
    public final RecentAdapter owner;

    public AutoDownloadSwitchListener(RecentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RecentAdapter owner = this.owner;
        owner.isAutoDownload = isChecked; // 更新状态
        boolean autoDownload = owner.isAutoDownload;
        try {
            if (autoDownload) {
                // Starting is skipped when the service already runs or the activity is gone, but
                // the preference is still saved below.
                if (!AppHelper.isServiceRunning(FastSaverService.class)
                        && ActivityUtils.isActivityAlive(owner.activity)) {
                    // startForegroundService 仅在 Android 8.0 及更高版本可用
                    Intent serviceIntent = ServiceIntents.serviceIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        owner.activity.startForegroundService(serviceIntent);
                    } else {
                        owner.activity.startService(serviceIntent);
                    }
                }
            } else if (AppHelper.isServiceRunning(FastSaverService.class)
                    && ActivityUtils.isActivityAlive(owner.activity)) {
                owner.activity.stopService(ServiceIntents.serviceIntent);
            }
            // 保存状态
            PrefsStore.Holder.INSTANCE.putBoolean("IS_AUTO_DOWNLOAD", autoDownload);
        } catch (Exception e) {
            // A service call that throws skips the preference write, since both share this try
            // block; the owner's flag already holds the new value.
            e.printStackTrace();
        }
    }
}
