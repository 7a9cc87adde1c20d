/*
 * Callback that starts resolving a link. It resets the helper's display counters and, when the
 * helper has a download checker and storage is sufficient, applies the thread setting and queues a
 * parse request. That request's LinkRetryCallback wraps both the checker and the text. Without a
 * checker, or with storage short, nothing is queued.
 */
package app.ui.action;

import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.download.ui.LinkDownloadHandler;
import app.download.ui.LinkRetryCallback;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;

/**
 * 开始下载URL
 * 用于BasePermissionActivity中开始下载链接的回调
 */
public final class StartUrlDownloadAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final String text;

    public StartUrlDownloadAction(BasePermissionActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onComplete() {
        String text = this.text;
        DownloadDialogHelper downloadDialogHelper = DownloadDialogHelper.Holder.INSTANCE;
        try {
            // 重置下载相关状态
            downloadDialogHelper.showCount = 0;
            downloadDialogHelper.singleItem = true;
            
            if (downloadDialogHelper.downloadChecker != null) {
                DownloadHelper downloadHelper = DownloadHelper.DownloadHelperHolder.instance;
                if (downloadHelper.hasEnoughStorage()) {
                    LinkDownloadHandler downloadChecker = downloadDialogHelper.downloadChecker;
                    DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
                    // 请求解析该链接
                    InstagramHelper.queueDownloadRequest(text, new LinkRetryCallback(downloadChecker, text));
                }
            }
        } catch (Exception e) {
            // 捕获并打印异常，但不中断执行
            e.printStackTrace();
        }
    }
}
