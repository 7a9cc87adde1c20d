/*
 * Permission-gated action that queues a download for a link string. When the content is not blank,
 * it resets the shared DownloadDialogHelper state, checks for a handler and free storage, then
 * queues the link through queueLinkRequest with a NegativeDownloadCallback bound to that handler.
 */
package app.ui.action;

import app.callback.SimpleCallback;
import app.common.util.AppHelper;
import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.download.ui.LinkDownloadHandler;
import app.download.ui.NegativeDownloadCallback;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;

public final class CopyLinkAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final String content;
    public CopyLinkAction(BasePermissionActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }
    @Override
    public final void onComplete() {
        // Blank content skips everything below, including the helper reset.
        boolean valid = !AppHelper.isBlank(content);
        if (valid) {
            DownloadDialogHelper helper = DownloadDialogHelper.Holder.INSTANCE;
            try {
                // showCount and singleItem live on a shared singleton, so they are reset before
                // each request, even when the checks below then skip the download.
                helper.showCount = 0;
                helper.singleItem = true;
                // Both a registered downloadChecker and enough storage are required; otherwise
                // nothing is queued.
                if (helper.downloadChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                    LinkDownloadHandler handler = helper.downloadChecker;
                    DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
                    InstagramHelper.queueLinkRequest(content, new NegativeDownloadCallback(handler, content));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
