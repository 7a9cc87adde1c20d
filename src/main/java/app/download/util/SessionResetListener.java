/*
 * Event consumer that SessionManager registers for code 402. It nulls the cookie map cache and the
 * user cache, so the next fetch reloads the user and rebuilds the map.
 */
package app.download.util;

import com.android.model.LoginUserModel;

public final class SessionResetListener implements io.reactivex.functions.Consumer {
    public final SessionManager manager;

    @Override
    public final void accept(Object obj) {
        SessionManager sessionManager = this.manager;
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        sessionManager.cookieCache = null;
        sessionManager.userCache = null;
    }

    public SessionResetListener(SessionManager sessionManager) {
        this.manager = sessionManager;
    }
}
