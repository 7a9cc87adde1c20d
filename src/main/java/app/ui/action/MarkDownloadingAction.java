/*
 * Ad callback run after the reward ad completes. It first flags each selected profile post as
 * loading in the profile post list and redraws that row. It then passes the collected download
 * models to DownloadDialogHelper. The two steps are independent: a missing holder, fragment,
 * adapter or empty post list skips only the marking, and the download check still runs.
 */
package app.ui.action;

import com.android.model.instagram.NodePostModel;

import java.util.ArrayList;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;
import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

import app.listeners.UserProfileTabsHolder;
import app.ads.RewardAdManager;
import app.download.manager.DownloadDialogHelper;

public final class MarkDownloadingAction implements RewardAdManager.AdCallback {

  public final UserProfileTabsHolder tabsHolder;
  public final ArrayList models;

  public MarkDownloadingAction(UserProfileTabsHolder tabsHolder, ArrayList models) {
    this.tabsHolder = tabsHolder;
    this.models = models;
  }

  @Override
  public final void onComplete() {
    UserProfileTabsHolder tabsHolder = this.tabsHolder;
    ArrayList models = this.models;
    // With a null holder no rows are marked, but the download check below still runs.
    if (tabsHolder != null) {
      UserProfileActivity profileActivity = tabsHolder.profileActivity;
      List posts = tabsHolder.tabs;
      Profile_PostFragment postFragment = profileActivity.postFragment;
      // 将选中的帖子标记为下载中并刷新对应条目
      if (postFragment != null && postFragment.adapter != null && posts != null && posts.size() > 0) {
        for (NodePostModel model : (List<NodePostModel>) posts) {
          int position = postFragment.adapter.getItemPosition(model);
          // A post that getItemPosition cannot find comes back as -1 and is skipped instead of
          // being used as an index.
          if (position != -1) {
            ((NodePostModel) postFragment.adapter.getItem(position)).setDownloadLoading(true);
            postFragment.adapter.notifyItemChanged(position);
          }
        }
      }
    }

    // Runs after the marking, so rows already show loading when the check starts; the flag is
    // true, as in DownloadConfirmAction.
    DownloadDialogHelper.Holder.INSTANCE.checkDownloads(models, true);
  }
}
