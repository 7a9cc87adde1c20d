/*
 * Runnable that, when run, asks DownloadActivity to check permissions and then perform a
 * CopyLinkAction for the stored keyword.
 */
package app.listeners;

import app.ui.action.BasePermissionActivity;
import app.ui.action.CopyLinkAction;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadRunnable implements Runnable {

  public final DownloadActivity activity;

  public final String keyword;

  public DownloadRunnable(DownloadActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override
  public final void run() {
    BasePermissionActivity activity = this.activity;
    String keyword = this.keyword;
    // The action is passed to checkPermissionThen rather than run directly, so whether it runs
    // depends on that permission check.
    activity.checkPermissionThen(new CopyLinkAction(activity, keyword));
  }
}
