/*
 * Rx error consumer that shows the failure's message as a toast; an argument that is not a
 * Throwable fails the cast.
 */
package app.clipboard;

import app.common.util.AppHelper;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        AppHelper.showToast(((Throwable) obj).getMessage());
    }
}
