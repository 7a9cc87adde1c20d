/*
 * Rx error consumer for SessionManager's event subscriptions that shows the throwable's message in
 * a toast.
 */
package app.download.util;

import app.common.util.AppHelper;

public final class LoginErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final LoginErrorLogConsumer INSTANCE = new LoginErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        AppHelper.showToast(((Throwable) obj).getMessage());
    }
}
