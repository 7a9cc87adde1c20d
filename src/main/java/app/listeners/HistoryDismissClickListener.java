/*
 * Handles the confirm action of the clear-history tip dialog. It closes the dialog, tells the
 * history delete callback that clearing has started, and then queues a ClearAllTask for the
 * DownloadManager on the fixed thread pool.
 */
package app.listeners;

import android.view.View;

import app.ui.BaseDialog;
import app.thread.ThreadPoolManager;
import app.ui.dialog.TipsDialog;
import app.download.task2.ClearAllTask;
import app.download.task2.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;

/**
 * Dismisses the dialog and clears the history in the background
 */
public final class HistoryDismissClickListener implements View.OnClickListener {

    public final HistoryActivity activity;
    public final TipsDialog dialog;

    public HistoryDismissClickListener(HistoryActivity activity, TipsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HistoryActivity host = activity;

        BaseDialog tipsDialog = dialog;
        // The dismiss comes first, so the dialog is gone before the callback's start work runs.
        tipsDialog.dismiss();
        // The presenter must be a DownloadManager; any other type throws ClassCastException here.
        DownloadManager presenter = (DownloadManager) host.deleteHelper.presenter;
        ((HistoryActivity.DeleteCallback) presenter.historyCallback).onStart();
        // The task runs off the UI thread. Because onStart has already been called, the callback
        // hears of the start before the task can begin.
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ClearAllTask(presenter));
    }
}
