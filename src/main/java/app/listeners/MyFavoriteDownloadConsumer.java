/*
 * Takes each DownloadModel emitted to this RxJava consumer and shows its downloading count as the
 * download badge on the favorite screen; any other emitted type fails the cast.
 */
package app.listeners;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.SlidMenu_FavoriteActivity;

public final class MyFavoriteDownloadConsumer implements io.reactivex.functions.Consumer {
    public final SlidMenu_FavoriteActivity activity;

    public MyFavoriteDownloadConsumer(SlidMenu_FavoriteActivity slidMenu_FavoriteActivity) {
        this.activity = slidMenu_FavoriteActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.showDownloadBadge(((DownloadModel) obj).getDownloadingCount());
    }
}
