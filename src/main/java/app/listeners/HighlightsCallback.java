/*
 * Moves selection gathering for HeiglightsActivity off the calling thread by submitting a
 * CollectSelectedTask to ThreadPoolManager's fixed pool.
 */
package app.listeners;

import app.download.ui2.CollectSelectedTask;
import app.download.ui2.DownloadObjectAdapter;
import app.thread.ThreadPoolManager;
import app.ui.action.SimpleAction;
import repost.share.instagram.videodownloader.photodownloader.HeiglightsActivity;

public final class HighlightsCallback implements SimpleAction {

  public final HeiglightsActivity activity;

  public HighlightsCallback(HeiglightsActivity activity) {
    this.activity = activity;
  }

  /**
   * Collects the adapter's selected items in a background task; HighlightsListCallback
   * receives the result.
   */
  @Override
  public final void run() {
    HeiglightsActivity activity = this.activity;
    DownloadObjectAdapter adapter = activity.adapter;
    // A fresh callback is created on each run, bound to the same activity, so every submitted task
    // reports to its own listener.
    HighlightsListCallback listener = new HighlightsListCallback(activity);
    ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new CollectSelectedTask(adapter, listener));
  }
}
