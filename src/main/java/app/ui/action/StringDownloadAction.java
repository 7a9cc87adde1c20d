/*
 * Permission-gated action that queues a download for a URL. It resets the shared
 * DownloadDialogHelper state, checks for a handler and free storage, then queues the URL through
 * queueDownloadRequest with an AlreadyDownloadedCallback bound to that handler. Unlike
 * CopyLinkAction, it does not test the string for blankness first.
 */
package app.ui.action;

import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;
import app.download.manager.DownloadManager;
import app.download.ui.AlreadyDownloadedCallback;
import app.download.ui.LinkDownloadHandler;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;

public final class StringDownloadAction implements SimpleCallback {
    public final BasePermissionActivity activity;
    public final String url;
    public StringDownloadAction(BasePermissionActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public final void onComplete() {
        DownloadDialogHelper helper = DownloadDialogHelper.Holder.INSTANCE;
        try {
            helper.showCount = 0;
            helper.singleItem = true;
            // Both conditions must hold; with no downloadChecker or too little storage, nothing is
            // queued and nothing is shown from here.
            if (helper.downloadChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                LinkDownloadHandler handler = helper.downloadChecker;
                DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
                InstagramHelper.queueDownloadRequest(url, new AlreadyDownloadedCallback(handler, url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
