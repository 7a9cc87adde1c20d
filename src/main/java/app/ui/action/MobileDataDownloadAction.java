/*
 * Callback that starts downloading one model once the permission flow completes, following storage
 * and network rules. It does nothing when storage is short. On a mobile connection with the
 * IS_USE_MOBILE_DATA preference off, it shows a reminder dialog: the continue button starts the
 * download through DownloadClickListener and the cancel button closes the dialog. In every other
 * case the model starts at once. The preference defaults to true, so mobile data is allowed until
 * the user turns it off.
 */
package app.ui.action;

import com.android.model.DownloadModel;

import app.callback.SimpleCallback;
import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.download.manager.CloseClickListener;
import app.download.manager.DownloadClickListener;
import app.download.manager.DownloadManager;
import app.download.util.DownloadHelper;
import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;
import app.ui.dialog.TipsDialog;
import app.ui.provider.ActivityProvider;

/**
 * 移动数据下载动作
 * 用于BasePermissionActivity中移动数据下载确认的回调
 */
public final class MobileDataDownloadAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final DownloadModel model;

    public MobileDataDownloadAction(BasePermissionActivity activity, DownloadModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onComplete() {
        DownloadModel model = this.model;
        // The same manager instance applies the thread setting, starts the model directly, and is
        // handed to the dialog's continue button.
        DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
        // 检查存储空间是否足够
        if (DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
            // 应用配置的线程池
            downloadManager.applyConfiguredThreads();
            // 检查是否为移动数据情况
            if (AppHelper.isMobileConnected()) {
                // 检查是否允许使用移动数据
                if (PrefsStore.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true)) {
                    // 直接开始下载
                    downloadManager.startModel(model, true);
                } else {
                    // 显示移动数据使用提示对话框
                    ActivityProvider activityProvider = ActivityProvider.InstanceHolder.INSTANCE;
                    // The dialog is built on the current top activity, not on the stored activity.
                    androidx.appcompat.app.AppCompatActivity topActivity = activityProvider.getTopActivity();
                    // If the top activity is no longer alive, no dialog appears and the download
                    // does not start.
                    if (ActivityUtils.isActivityAlive(topActivity)) {
                        // 创建提示对话框
                        TipsDialog tipsDialog = new TipsDialog(topActivity);
                        // 设置对话框标题
                        tipsDialog.setTitle(repost.share.instagram.videodownloader.photodownloader.R.string.reminder);
                        // 设置对话框描述内容
                        tipsDialog.setDescriptionHtmlRes(
                                repost.share.instagram.videodownloader.photodownloader.R.string.mobile_data_download_tips,
                                LinkOpenMode.INTERNAL);
                        // 设置确定按钮
                        tipsDialog.setOkButton(
                                repost.share.instagram.videodownloader.photodownloader.R.string.continue_download,
                                new DownloadClickListener(downloadManager, model, true, tipsDialog));
                        // 设置取消按钮
                        tipsDialog.setCancelButton(android.R.string.cancel, new CloseClickListener(tipsDialog));
                        // 显示对话框
                        tipsDialog.show();
                    }
                }
            } else {
                // 非移动数据情况直接开始下载
                try {
                    // Only this non-mobile path catches IllegalStateException; the exception is
                    // printed and the call returns normally.
                    downloadManager.startModel(model, true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
