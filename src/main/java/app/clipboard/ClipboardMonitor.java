/*
 * Single shared holder for clipboard-watching state. The private constructor runs once through
 * InstanceHolder. It resolves the system ClipboardManager from getContext and creates a
 * ClipboardChangeListener bound to this instance. That listener later fills downloadPresenter and
 * userInfoSubscription lazily and sets pendingCheck. DownloadLinkListener turns the results of the
 * download handler into toasts and message events.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.download.callback.DownloadCallback;
import app.download.ui.LinkDownloadHandler;
import app.ui.util.ResourceHelper;

public class ClipboardMonitor {
    public Context context;
    public ClipboardManager clipboardManager;
    public ClipboardManager.OnPrimaryClipChangedListener clipboardListener;
    public LinkDownloadHandler downloadPresenter;
    /**
     * Set to true by ClipboardChangeListener each time it accepts a clip.
     */
    public boolean pendingCheck = false;
    /**
     * Checked for null by the listener so the event-bus subscription is created only once.
     */
    public io.reactivex.disposables.Disposable userInfoSubscription;

    /** Returns the set context, or the application context when none was set. */
    public Context getContext() {
        Context context = this.context;
        return context == null ? ResourceHelper.InstanceHolder.INSTANCE.context : context;
    }

    public static class DownloadLinkListener implements DownloadCallback {
        @Override
        public void onDownloadUpdated(DownloadModel download, boolean newFile) {

        }

        @Override
        public void onLinkAdded(AddDownloadLinkModel result) {
            // Links whose result is a user get no toast here.
            if (!result.isUser()) {
                AppHelper.showToastRes(R.string.file_downloading);
            }
        }

        @Override
        public void onLinkResult(int statusCode, String message, AddDownloadLinkModel result) {
            // The status code is ignored; only the message is forwarded as an event.
            AppHelper.postMessageEvent(message);
        }

        @Override
        public void onLinkFailed(AddDownloadLinkModel t) {
            AppHelper.showToastRes(R.string.checking_url);
        }
    }

    public static class InstanceHolder {

        /**
         * The JVM creates the instance on first use of this holder class, and class initialisation
         * runs once and is thread-safe.
         */
        public static final ClipboardMonitor instance = new ClipboardMonitor();
    }

    private ClipboardMonitor() {
        if (clipboardListener == null) {
            synchronized (this) {
                if (clipboardListener == null) {
                    if (clipboardManager == null) {
                        Context context = getContext();
                        // Without a context, clipboardManager stays null while the listener is
                        // still created below.
                        if (context != null) {
                            clipboardManager =
                                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        }
                    }
                    clipboardListener = new ClipboardChangeListener(this);
                }
            }
        }
    }


}
