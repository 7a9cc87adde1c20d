/*
 * Reactive consumer that casts the item to Throwable and shows its message as a toast.
 */
package app.ads;

import app.common.util.AppHelper;

public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object p0) {
        String message = ((Throwable) p0).getMessage();
        AppHelper.showToast(message);
    }
}
