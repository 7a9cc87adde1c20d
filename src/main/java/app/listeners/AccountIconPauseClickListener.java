/*
 * Pauses the account icon screen's current download through the shared download manager, then
 * redraws that screen's buttons.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadObjectModel;

import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;

public final class AccountIconPauseClickListener implements View.OnClickListener {
    private final AccountIconActivity activity;

    public AccountIconPauseClickListener(AccountIconActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AccountIconActivity a = this.activity;
        
        DownloadObjectModel downloadObject = a.downloadObject;
        DownloadManager dm = DownloadManager.Holder.INSTANCE;
        dm.pauseTask(downloadObject);
        
        // The field is read again after pauseTask, so the buttons are drawn from whatever object
        // the activity holds once the pause call returns.
        DownloadObjectModel updatedModel = a.downloadObject;
        a.updateButtons(updatedModel);
    }
}
