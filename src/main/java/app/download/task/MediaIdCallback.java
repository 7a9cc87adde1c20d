/*
 * Handles the media id resolved from a link and starts the story download step. A non-blank id
 * builds a DownloadFeedPresenter whose results go to a StoryDownloadResultCallback, then hands a
 * FetchHighlightViewersTask for that id, with a network-only strategy, to the shared
 * SessionManager's fetchCookies. Every failure path, whether an error, a blank id or an exception,
 * ends in presenter.view.onLinkResult. The header map captured at request time decides whether a
 * login tip or a generic error is shown.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.download.task4.DownloadFeedPresenter;
import app.download.task4.FetchHighlightViewersTask;
import app.download.util.SessionManager;
import app.net.error.RateLimitException;
import app.task.base.TaskCallback;
import app.ui.util.ResourceHelper;

/**
 * Callback for media ID results
 */
public class MediaIdCallback extends TaskCallback {
    public final DownloadPresenter presenter;
    public final boolean forceNetwork;
    public final boolean allowCache;
    public final AddDownloadLinkModel model;
    public final String accountName;
    /**
     * Header map from the step that built this request; it is used only in
     * SessionManager.hasCookie checks, to pick the login tip over the generic message.
     */
    public final ConcurrentHashMap headers;
    public MediaIdCallback(DownloadPresenter task, boolean network, boolean cache,
                           AddDownloadLinkModel model, String name, ConcurrentHashMap headers) {
        this.presenter = task;
        this.forceNetwork = network;
        this.allowCache = cache;
        this.model = model;
        this.accountName = name;
        this.headers = headers;
    }

    @Override
    public void onError(Throwable throwable) {
        // The checks run in order: rate limiting gives 420 with the no-network text, a socket
        // timeout gives 415 with the server-error text, and a retryable error gives 999 with the
        // login tip. Only the remaining errors reach the cookie check, which shows the raw message
        // under 333.
        if (throwable instanceof RateLimitException) {
            presenter.view.onLinkResult(420, AppHelper.getNoNetworkText(), model);
        } else if (throwable instanceof SocketTimeoutException) {
            presenter.view.onLinkResult(415, AppHelper.getServerErrorText(), model);
        } else if (AppHelper.isRetryableError(throwable)) {
            String loginTip = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
            presenter.view.onLinkResult(999, loginTip, model);
        } else {
            //  No cookies -> login tips
            if (!SessionManager.hasCookie(headers)) {
                String loginTip = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
                presenter.view.onLinkResult(999, loginTip, model);
            } else {
                // Has cookies - show generic error
                presenter.view.onLinkResult(333, throwable.getMessage(), model);
            }
        }
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        try {
            // A result of any other type throws ClassCastException and is handled in the catch
            // below.
            String mediaId = (String) result;

            // accountName, which ShowCacheDownloadCallback fills with the link url, becomes the
            // story callback's url; that callback trims it to scheme, host and path.
            if (!AppHelper.isBlank(mediaId)) {
                Objects.requireNonNull(presenter);
                // Create nested callback for story results
                DownloadFeedPresenter storyService = new DownloadFeedPresenter(null,
                        new StoryDownloadResultCallback(presenter, presenter.view, model,
                                                     accountName, forceNetwork, allowCache),
                        "https://www.instagram.com/");

                // The feed request is not run here; it is wrapped in the task given to
                // fetchCookies, together with the media id and the strategy string.
                SessionManager.SessionManagerHolder.instance.fetchCookies(
                        new FetchHighlightViewersTask(storyService, mediaId,
                                           "ONLY_SHOW_NETWORKD_DATA"));


            } else {
                // No media ID
                if (!SessionManager.hasCookie(headers)) {
                    // Reached for a blank or null id; the login tip uses code 999, as on the error
                    // path.
                    String loginTip = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
                    presenter.view.onLinkResult(999, loginTip, model);
                } else {
                    // Has cookies - show generic error
                    presenter.view.onLinkResult(333, AppHelper.getErrorText(), model);
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a non-String result or a failure while building the story
            // request, follow the same cookie split but show the exception's own message.
            if (!SessionManager.hasCookie(headers)) {
                String loginTip = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
                presenter.view.onLinkResult(999, loginTip, model);
            } else {
                // Has cookies- show generic error
                presenter.view.onLinkResult(333, e.getMessage(), model);
            }
        }
    }
}
