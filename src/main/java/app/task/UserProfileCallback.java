/*
 * Unwraps the profile response's data and user and hands the UserInfoModel to the presenter's
 * userInfoView. Request errors are mapped to codes by type, with a cookie check on the stored
 * headers as the last distinction. The header map is used only by that error path.
 */
package app.task;

import android.app.Activity;

import com.android.model.instagram.UserInfoModel;
import com.android.model.instagram.UserProfileModel;

import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.download.util.SessionManager;
import app.util.ErrorTexts;
import app.task.base.TaskCallback;

public class UserProfileCallback extends TaskCallback {


    public final FeedPresenter presenter;
    public final ConcurrentHashMap headers;


    public UserProfileCallback(FeedPresenter presenter, ConcurrentHashMap headers) {
        this.presenter = presenter;
        this.headers = headers;

    }

    @Override
    public Activity getActivity() {
        return presenter.activity;
    }

    @Override
    public void onSuccess(Object value, boolean cached) {
        try {
            // Any null along getData().getUser(), or a value of the wrong type, lands in the catch
            // and is shown as 333 with the exception message.
            UserProfileModel data = (UserProfileModel) value;
            UserInfoModel userModel = data
                    .getData()
                    .getUser();
            // A non-null but empty user is still passed through; only exceptions divert to the
            // error path.
            presenter.userInfoView.onSuccess(userModel);

        } catch (Exception e) {


            presenter.userInfoView.showError(333, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable tr) {
        // When handleError returns true, userInfoView receives nothing more from this method.
        boolean hasFailedListener = handleError(presenter.userInfoView, tr);

        if (hasFailedListener) {

        } else {
            // Order of checks: a timeout gives 415; a retryable error gives 999; is500Error gives
            // 10001; then a missing cookie gives 999, and anything else gives 333.
            if (tr instanceof SocketTimeoutException) {
                presenter.userInfoView.showError(415, AppHelper.getServerErrorText());
            } else {

                if (AppHelper.isRetryableError(tr)) {

                    presenter.userInfoView.showError(999, ErrorTexts.getNoCookieText());
                } else {
                    if (AppHelper.is500Error(tr)) {


                        presenter.userInfoView.showError(10001, ErrorTexts.getFeedVerifyText());


                    } else {
                        if (!SessionManager.hasCookie(headers)) {

                            presenter.userInfoView.showError(999, ErrorTexts.getNoCookieText());
                        } else {


                            presenter.userInfoView.showError(333, tr.getMessage());
                        }
                    }
                }
            }


        }
    }


}
