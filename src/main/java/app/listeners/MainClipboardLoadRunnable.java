/*
 * Reads the clipboard text on whatever thread runs this task, then passes that text and the main
 * activity to MainLoadRunnable on the shared cached thread pool.
 */
package app.listeners;

import java.util.Objects;

import app.common.util.AppHelper;
import app.thread.ThreadPoolManager;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;

public final class MainClipboardLoadRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainClipboardLoadRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        // A null activity fails here, before the clipboard is read or any task is queued.
        Objects.requireNonNull(mainActivity);
        Thread.currentThread().getName();
        String clipboardText = AppHelper.getClipboardText();
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new MainLoadRunnable(mainActivity, clipboardText));
    }
}
