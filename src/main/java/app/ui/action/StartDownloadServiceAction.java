/*
 * Callback that starts the download service with the shared intent from ServiceIntents when the
 * permission flow completes.
 */
package app.ui.action;

import android.app.Activity;
import android.os.Build;

import app.callback.SimpleCallback;
import app.download.util.ServiceIntents;

/**
 * 启动下载服务动作
 * 用于BasePermissionActivity中启动下载服务的回调
 */
public final class StartDownloadServiceAction implements SimpleCallback {
    public final BasePermissionActivity activity;

    public StartDownloadServiceAction(BasePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Activity activity = this.activity;
        // 根据Android版本选择合适的启动方式
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0+使用前台服务启动
            activity.startForegroundService(ServiceIntents.serviceIntent);
        } else {
            // 低版本使用普通服务启动
            activity.startService(ServiceIntents.serviceIntent);
        }
    }
}
