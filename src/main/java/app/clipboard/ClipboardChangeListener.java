/*
 * Reacts to clipboard changes for the shared ClipboardMonitor. It acts only when the clipboard
 * holds non-blank text and the AppForeground instance reports inBackground. In that case it marks
 * a check as pending and lazily wires up the monitor's event subscription and download handler. It
 * then sends the text to a pool thread, where CookieValidityTask asks InstagramHelper whether the
 * link can be downloaded. The answer arrives on the UI thread at a PositiveDownloadCallback bound
 * to the text and the handler. User info posted on event code 204 is routed to UserProfileOpener
 * on the main thread.
 */
package app.clipboard;

import android.content.ClipboardManager;

import com.android.model.instagram.UserInfoModel;
import com.vallavik.core.common.base.AppForeground;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.regex.Pattern;

import app.common.util.AppHelper;
import app.download.manager.DownloadManager;
import app.download.ui.LinkDownloadHandler;
import app.download.ui.PositiveDownloadCallback;
import app.download.util.CookieValidityTask;
import app.download.util.InstagramHelper;
import app.event.EventBus;
import app.thread.ThreadPoolManager;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardMonitor monitor;

    @Override
    public final void onPrimaryClipChanged() {
        ClipboardMonitor clipboardMonitor = this.monitor;
        Objects.requireNonNull(clipboardMonitor);
        String clipboardText = AppHelper.getClipboardText();
        // Both conditions must hold, so blank text, or a change while the inBackground flag is
        // clear, does nothing at all.
        if (!AppHelper.isBlank(clipboardText) && AppForeground.InstanceHolder.instance.inBackground) {
            clipboardMonitor.pendingCheck = true;
            // The subscription is made once per monitor and later changes reuse it, so each user
            // info event reaches UserProfileOpener only once.
            if (clipboardMonitor.userInfoSubscription == null) {
                clipboardMonitor.userInfoSubscription = EventBus.SingletonHolder.instance.observe(204, UserInfoModel.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserProfileOpener(clipboardMonitor), ErrorLogConsumer.INSTANCE);
            }
            // The handler is also created once and shared by every later clipboard check.
            if (clipboardMonitor.downloadPresenter == null) {
                clipboardMonitor.downloadPresenter = new LinkDownloadHandler(new ClipboardMonitor.DownloadLinkListener());
            }
            LinkDownloadHandler linkDownloadHandler = clipboardMonitor.downloadPresenter;
            Objects.requireNonNull(linkDownloadHandler);
            DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
            PositiveDownloadCallback downloadCallback = new PositiveDownloadCallback(linkDownloadHandler, clipboardText);
            Pattern linkPattern = InstagramHelper.URL_PATTERN;
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new CookieValidityTask(clipboardText, downloadCallback));
        }
    }

    public ClipboardChangeListener(ClipboardMonitor clipboardMonitor) {
        this.monitor = clipboardMonitor;
    }
}
