/*
 * Click handler that passes DownloadActivity's downloadList to the shared DownloadManager's
 * pauseModels, then leaves selection mode.
 */
package app.listeners;

import android.view.View;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;

public final class DownloadSubmitClickListener implements View.OnClickListener {

  public final DownloadActivity activity;

  public DownloadSubmitClickListener(DownloadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    DownloadActivity activity = this.activity;
    List<DownloadModel> modelList = activity.downloadList;
    // A null or empty list skips pauseModels, but exitSelectionMode still runs on every click.
    if (modelList != null) {
      if (modelList.size() > 0) {
        DownloadManager.Holder.INSTANCE.pauseModels(activity.downloadList);
      }
    }
    activity.exitSelectionMode();
  }
}
