/*
 * Takes the story download loaded for a link, rewrites its urls and routes it. A null model is
 * reported as a generic error. Otherwise the model and each of its items get the url trimmed to
 * scheme, host and path; the helper then chooses between deliverDownload and the download manager,
 * and the link is reported as added. Errors reach the view, with the no-cookie message swapped for
 * the stories tip.
 */
package app.download.task;

import android.net.Uri;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.util.ErrorTexts;
import app.common.util.AppHelper;
import app.download.callback.DownloadCallback;
import app.download.manager.DownloadManager;
import app.download.util.DownloadHelper;
import app.listener2.DownloadListener;
import app.ui.util.ResourceHelper;

/**
 * Story result listener
 */
public class StoryDownloadResultCallback implements DownloadListener {
    public final DownloadPresenter presenter;
    public final DownloadCallback view;
    public final AddDownloadLinkModel model;
    public final String url;
    public final boolean forceRefresh;
    public final boolean saveOnSuccess;

    public StoryDownloadResultCallback(DownloadPresenter task, DownloadCallback v,
                            AddDownloadLinkModel model, String url,
                            boolean updateMode, boolean useCache) {
        this.presenter = task;
        this.view = v;
        this.model = model;
        this.url = url;
        this.forceRefresh = updateMode;
        this.saveOnSuccess = useCache;
    }

    @Override
    public void onDownloaded(DownloadModel downloadModel, boolean fromCache) {
        try {
            if (downloadModel == null) {
                view.onLinkResult(333, AppHelper.getErrorText(), model);
                return;
            }

            Uri uri = Uri.parse(url);
            String cleanUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();

            // The model and every item receive the same trimmed url, so the items keep no query
            // parameters of their own.
            downloadModel.setUrl(cleanUrl);
            for (DownloadObjectModel item : downloadModel.getDownloadItemModels()) {
                item.setUrl(cleanUrl);
            }

            DownloadHelper helper = DownloadHelper.DownloadHelperHolder.instance;

            if (helper.needsMultiDownloadPrompt(downloadModel)) {
                // forceRefresh is passed as deliverDownload's updateMode: true downloads at once,
                // and false gives the model to the view along with saveOnSuccess.
                presenter.deliverDownload(forceRefresh, saveOnSuccess, downloadModel);
            } else {
                DownloadManager.Holder.INSTANCE.handleSingleDownload(downloadModel);
            }

            view.onLinkAdded(model);

        } catch (Exception e) {
            // Any exception, such as a null url or a null item list, becomes a 333 result with the
            // exception's message.
            view.onLinkResult(333, e.getMessage(), model);
        }
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void showError(int code, String message) {
        // Check for login required message
        if (!AppHelper.isBlank(message) && message.equals(ErrorTexts.getNoCookieText())) {
            // Only an exact match is replaced; blank and other messages pass through.
            message = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.stories_content_tips);
        }

        view.onLinkResult(code, message, model);
    }
}
