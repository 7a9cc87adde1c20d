/*
 * Receives the loaded download for one link and reports back to the presenter's view. The loaded
 * model goes to deliverDownload when the helper says a multi-download prompt is needed, and
 * straight to the download manager otherwise; the link is then reported as added. Errors are
 * passed to onLinkResult, with two known messages replaced by localized tips.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.util.ErrorTexts;
import app.common.util.AppHelper;
import app.download.manager.DownloadManager;
import app.download.util.DownloadHelper;
import app.listener2.DownloadCallback;
import app.ui.util.ResourceHelper;

/**
 * Handles the loaded download for a link and maps error messages to user tips.
 */
public class DownloadErrorListener implements DownloadCallback {
    public final DownloadPresenter presenter;
    public final AddDownloadLinkModel model;
    public final boolean saveOnSuccess;
    public final boolean notifyUser;

    public DownloadErrorListener(DownloadPresenter task, AddDownloadLinkModel model,
                       boolean useCache, boolean updateMode) {
        this.presenter = task;
        this.model = model;
        // saveOnSuccess becomes the first argument of deliverDownload: true there downloads
        // directly, and false hands the model to the view together with notifyUser.
        this.saveOnSuccess = useCache;
        this.notifyUser = updateMode;
    }

    @Override
    public void onSuccess(DownloadModel result) {
        DownloadModel downloadModel = result;

        try {
            DownloadHelper helper = DownloadHelper.DownloadHelperHolder.instance;

            if (helper.needsMultiDownloadPrompt(downloadModel)) {
                presenter.deliverDownload(saveOnSuccess, notifyUser, downloadModel);
            } else {
                DownloadManager.Holder.INSTANCE.handleSingleDownload(downloadModel);
            }

            presenter.view.onLinkAdded(model);

        } catch (Exception e) {
            // An exception thrown before onLinkAdded turns into a code 333 result that carries its
            // message, so the link is not reported as added.
            presenter.view.onLinkResult(333, e.getMessage(), model);
        }
    }

    @Override
    public void showError(int code, String message) {
        // Enhance error message based on content
        if (!AppHelper.isBlank(message)) {
            // Only exact matches are replaced: the no-cookie text becomes the login tip and the
            // with-cookie text becomes the private-content tip. Blank or other messages pass
            // through unchanged.
            if (message.equals(ErrorTexts.getNoCookieText())) {
                message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
            } else if (message.equals(ErrorTexts.getWithCookieText())) {
                message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.private_content_tips);
            }
        }

         presenter.view.onLinkResult(code, message, model);
    }

    @Override
    public void onStart() {
        // no-op
    }
}
