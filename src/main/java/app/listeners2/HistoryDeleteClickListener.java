/*
 * Handles the confirm click of a search-history delete dialog. If the fragment's activity is still
 * alive, it shows a "deleting" loading dialog and queues a ClearSearchHistoryTask on the shared
 * fixed thread pool. The fragment and the loading dialog are passed into that task. The
 * confirmation dialog is dismissed whether or not the task was queued.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;

import app.media.task.ActivityUtils;
import app.thread.ThreadPoolManager;
import app.ui.BaseDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.TipsDialog;

public final class HistoryDeleteClickListener implements View.OnClickListener {

    public final Search_HistoryFragment fragment;

    public final TipsDialog deleteDialog;

    public HistoryDeleteClickListener(Search_HistoryFragment fragment, TipsDialog deleteDialog) {
        this.fragment = fragment;
        this.deleteDialog = deleteDialog;
    }

    @Override
    public final void onClick(View view) {
        Search_HistoryFragment fragment = this.fragment;
        BaseDialog deleteDialog = this.deleteDialog;

        FragmentActivity activity = fragment.getActivity();
        // A finished or absent activity skips both the loading dialog and the clearing task, since
        // a dialog cannot be shown without a live window.
        if (ActivityUtils.isActivityAlive(activity)) {
            LoadingDialog mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.setTitle(R.string.deleting);
            mLoadingDialog.show();
            // This method never dismisses the loading dialog; the task receives it along with the
            // fragment.
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new ClearSearchHistoryTask(fragment, mLoadingDialog));
        }
        deleteDialog.dismiss();
    }

}
