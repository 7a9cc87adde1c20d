/*
 * Runnable that starts downloads for the selected profile items. When required, it first routes a
 * batch through a reward ad, and it wraps the user list in a UserProfileTabsHolder for the ad
 * action.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

import app.ads.RewardAdManager;
import app.download.manager.DownloadDialogHelper;
import app.purchase.dialog.BillingManager;
import app.ui.action.MarkDownloadingAction;

import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileLoadTask implements Runnable {

    public final UserProfileActivity activity;
    public final ArrayList items;
    public final List users;

    public UserProfileLoadTask(UserProfileActivity activity, ArrayList items, List users) {
        this.activity = activity;
        this.items = items;
        this.users = users;
    }

    @Override
    public void run() {
        // Built even when items is null or the direct path is taken, though only the ad path uses
        // it.
        UserProfileTabsHolder tabsHolder = new UserProfileTabsHolder(this.activity, this.users);
        // A null list does nothing at all.
        if (items != null) {
            // Batches of two or more go through the reward ad first, unless ads are off
            if (items.size() >= 2 && !activity.isDestroyed() && !BillingManager.Holder.INSTANCE.isVip) {
                // MarkDownloadingAction receives the tabs holder and the items to act on when the
                // ad flow invokes it.
                RewardAdManager.AdManagerHolder.instance.loadAndShow(activity, new MarkDownloadingAction(tabsHolder, items));
            } else {
                // One item, a destroyed activity or a VIP user skips the ad: one item, or five
                // items for a VIP, go straight to checkDownloads with true.
                DownloadDialogHelper.Holder.INSTANCE.checkDownloads(items, true);
            }
        }
    }
}
