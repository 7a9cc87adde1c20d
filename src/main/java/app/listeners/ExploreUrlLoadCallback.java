/*
 * BooleanListener that, whether the state is true or false, loads ExploreActivity's current url
 * into its AgentWeb view.
 */
package app.listeners;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;

import app.listener.BooleanListener;
import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

public final class ExploreUrlLoadCallback implements BooleanListener {

  public final ExploreActivity activity;

  public ExploreUrlLoadCallback(ExploreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(boolean state) {
    ExploreActivity activity = this.activity;
    AgentWeb agentWeb = activity.agentWeb;
    // Nothing loads while the AgentWeb instance or its URL loader is unavailable; url is read at
    // call time.
    if (agentWeb != null) {
      IUrlLoader loader = agentWeb.getUrlLoader();
      if (loader != null) {
        loader.loadUrl(activity.url);
      }
    }
  }
}
