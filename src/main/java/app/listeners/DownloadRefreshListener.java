/*
 * On a swipe-to-refresh in the downloads screen, first clears the current list and then reloads
 * its data, so the reload starts from an empty list.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final DownloadActivity activity;

   public DownloadRefreshListener(DownloadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      DownloadActivity downloadActivity = this.activity;
      downloadActivity.resetList();
      downloadActivity.reloadData();
   }
}
