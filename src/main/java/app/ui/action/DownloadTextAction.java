/*
 * Callback that, once it completes, passes the stored text to the shared DownloadDialogHelper as a
 * URL to check.
 */
package app.ui.action;

import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;

/**
 * 下载文本动作
 * 用于BasePermissionActivity中检查文本下载的回调
 */
public final class DownloadTextAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final String text;

    public DownloadTextAction(BasePermissionActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onComplete() {
        String text = this.text;
        // The text is passed unchanged; StartUrlDownloadAction handles a link differently and
        // queues a parse request directly.
        DownloadDialogHelper.Holder.INSTANCE.checkUrl(text);
    }
}
