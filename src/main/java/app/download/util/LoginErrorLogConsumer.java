package app.download.util;

import app.common.util.AppHelper;

/**
 * Shows an error's message as a toast; the argument must be a Throwable.
 */
public final class LoginErrorLogConsumer implements g.a.p.b {
    public static final LoginErrorLogConsumer INSTANCE = new LoginErrorLogConsumer();

    @Override
    public final void a(Object obj) {
        AppHelper.showToast(((Throwable) obj).getMessage());
    }
}
