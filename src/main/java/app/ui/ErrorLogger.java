package app.ui;

import app.common.util.AppHelper;

import io.reactivex.functions.Consumer;

/**
 * A simple {@link Consumer} that shows the error message as a toast.
 */
public final class ErrorLogger implements Consumer<Throwable> {

    /**
     * The logger keeps no state, so this one instance is shared by every subscription.
     */
    public final static ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Throwable error) {
        // Reading this field makes sure BaseDialog is initialized
        int none = BaseDialog.NONE;
        // The message may be null, and it is passed on as it is.
        AppHelper.showToast(error.getMessage());
    }
}
