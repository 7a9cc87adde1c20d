/*
 * Runnable that hands a loaded list of saved posts to the SlidMenu_MySavedActivity held by a
 * MySavedListener. It stores the list as savedPosts and sets the controller's selected title to
 * the formatted count. A null list is stored as null but counted as 0. Any exception, including a
 * failed cast of target, is printed and swallowed.
 */
package app.download.ui2;

import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_MySavedActivity;

import app.listeners.MySavedListener;

/**
 * 保存列表更新任务
 */
public final class SavedListUpdater implements Runnable {
    public final InstagramPostItemProvider.PostItemMarker target;
    public final List list;

    public SavedListUpdater(
            InstagramPostItemProvider.PostItemMarker target,
            List list) {
        this.target = target;
        this.list = list;
    }

    @Override
    public final void run() {
        InstagramPostItemProvider.PostItemMarker target = this.target;
        List list = this.list;
        try {
            // 更新Activity的数据和标题
            SlidMenu_MySavedActivity activity =
                    ((MySavedListener) target).activity;
            activity.savedPosts = list;
            String formatted =
                    activity.formatNumber(list != null ? list.size() : 0);
            activity.getController().setSelectedTitle(formatted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
