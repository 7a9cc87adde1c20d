/*
 * On completion, clears DownloadActivity's page model, then resets and reloads its list.
 */
package app.listeners;

import app.listener.CompletionListener;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadDismissCallback implements CompletionListener {

  public final DownloadActivity activity;

  public DownloadDismissCallback(DownloadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    DownloadActivity activity = this.activity;
    // pageModel is cleared before resetList and reloadData run, so the reload starts without the
    // old page model.
    activity.pageModel = null;
    activity.resetList();
    activity.reloadData();
  }
}
