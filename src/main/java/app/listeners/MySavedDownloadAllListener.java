/*
 * Handles the download-all step on the saved-posts screen: it gathers the source link of every
 * saved post, then either routes the list through a reward ad or checks the links at once, and
 * ends the screen's loading state.
 */
package app.listeners;

import com.android.model.instagram.V2_ItemPostModel;

import java.util.ArrayList;
import java.util.List;

import app.ads.RewardAdManager;
import app.callback.SimpleCallback;
import app.download.manager.DownloadDialogHelper;
import app.purchase.dialog.BillingManager;
import app.ui.action.ListDownloadAction;
import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

public final class MySavedDownloadAllListener implements SimpleCallback {
    public final SlidMenu_MySavedActivity activity;

    public MySavedDownloadAllListener(SlidMenu_MySavedActivity slidMenu_MySavedActivity) {
        this.activity = slidMenu_MySavedActivity;
    }

    @Override
    public final void onComplete() {
        SlidMenu_MySavedActivity activity = this.activity;
        ArrayList<String> list = new ArrayList<>();
        List<V2_ItemPostModel> savedPosts = activity.savedPosts;
        // A null savedPosts list yields an empty link list, which still goes to checkUrls below.
        if (savedPosts != null) {
            for (V2_ItemPostModel model : savedPosts) {
                list.add(model.getSourceLink());
            }
        }
        // Several links for a non-premium user go through the reward ad first
        if (list.size() >= 2 && !activity.isDestroyed() && !BillingManager.Holder.INSTANCE.isVip) {
            // With three links and no VIP, the ad manager gets the list wrapped in a
            // ListDownloadAction. With one link, a destroyed activity or VIP, the links go
            // straight to checkUrls.
            RewardAdManager.AdManagerHolder.instance.loadAndShow(activity, new ListDownloadAction(list));
        } else {
            DownloadDialogHelper.Holder.INSTANCE.checkUrls(list);
        }
        // finishLoading runs right after the ad or the check is started, in both branches, without
        // waiting for either to finish.
        activity.finishLoading();
    }
}
