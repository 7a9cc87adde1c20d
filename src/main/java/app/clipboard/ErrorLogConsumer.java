package app.clipboard;

import app.common.util.AppHelper;

/**
 * Shows an error's message as a toast; the argument must be a Throwable.
 */
public final class ErrorLogConsumer implements g.a.p.b {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void a(Object obj) {
        AppHelper.showToast(((Throwable) obj).getMessage());
    }
}
