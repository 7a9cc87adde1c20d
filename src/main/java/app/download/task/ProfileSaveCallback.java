/*
 * Finishes the profile-only path. For a loaded UserProfileModel, the user is posted on the shared
 * EventBus with event code 204 when its id is not blank; "save finish" is then passed to
 * AppHelper.copyToClipboard and the link is reported as added. Errors and exceptions become view
 * results, and whether the captured header map holds a cookie decides between the login tip and a
 * generic message.
 */
package app.download.task;

import com.android.model.AddDownloadLinkModel;
import com.android.model.instagram.UserInfoModel;
import com.android.model.instagram.UserProfileModel;

import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.event.EventBus;
import app.net.error.RateLimitException;
import app.task.base.TaskCallback;
import app.ui.util.ResourceHelper;

/**
 * Callback for profile save operations
 */
public class ProfileSaveCallback extends TaskCallback {
    public final DownloadPresenter presenter;
    public final AddDownloadLinkModel model;
    /**
     * Header map captured by NetworkDownloadCallback; it is used only for the cookie check.
     */
    public final ConcurrentHashMap headers;

    public ProfileSaveCallback(DownloadPresenter task, AddDownloadLinkModel model,ConcurrentHashMap headers) {
        this.presenter = task;
        this.model = model;
        this.headers = headers;
    }

    /**
     * The checks run in order: a rate limit gives 420, a timeout gives 415, and a retryable error
     * gives 999 with the login tip. Only other errors reach the cookie check.
     */
    @Override
    public void onError(Throwable throwable) {
        // Check error types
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
                // Has cookies- show generic error
                presenter.view.onLinkResult(333, throwable.getMessage(), model);
            }
        }
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        try {
            UserProfileModel profileModel = (UserProfileModel) result;
            // A result of another type, or a null data or user, throws and is handled in the
            // catch, so the link is not reported as added.
            UserInfoModel userInfo = profileModel.getData().getUser();

            // Post to event bus if user ID is available
            if (!AppHelper.isBlank(userInfo.getId())) {
               // Posted only for a non-blank id; with a blank id the link is still reported as
               // added.
               EventBus.SingletonHolder.instance.post(204, userInfo);
            }

            AppHelper.copyToClipboard("save finish");

            presenter.view.onLinkAdded(model);

        } catch (Exception e) {
            // Exceptions use the same cookie split as errors, but show their own message in the
            // 333 case.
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
