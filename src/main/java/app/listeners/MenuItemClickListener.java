/*
 * Toolbar menu handler for one DownloadObjectModel shown in AccountIconActivity. The clicked
 * item's id selects open, repost, share or download. The first three are handed to InstagramHelper
 * with the activity and the item.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadObjectModel;

import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final AccountIconActivity activity;
    public final DownloadObjectModel downloadObject;

    public MenuItemClickListener(AccountIconActivity activity, DownloadObjectModel downloadObject) {
        this.activity = activity;
        this.downloadObject = downloadObject;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AccountIconActivity accountIconActivity = activity;
        DownloadObjectModel downloadObjectModel = this.downloadObject;
        // A null item, or an id matching none of the four, does nothing. The method still returns
        // true, so the click is reported as consumed.
        if (menuItem != null) {
            if (menuItem.getItemId() == R.id.menu_open) {
                InstagramHelper.openInstagramUrl(accountIconActivity, downloadObjectModel.getUrl());
            } else if (menuItem.getItemId() == R.id.menu_repost) {
                InstagramHelper.repostItem(accountIconActivity, downloadObjectModel);
            } else if (menuItem.getItemId() == R.id.menu_share) {
                InstagramHelper.shareItem(accountIconActivity, downloadObjectModel);
            } else if (menuItem.getItemId() == R.id.menu_download) {
                // Download is the only action gated by the activity's checkPermissionThen. An
                // AccountIconDownloadListener built from the same activity and item is handed over
                // instead of starting the download here.
                accountIconActivity.checkPermissionThen(new AccountIconDownloadListener(accountIconActivity, downloadObjectModel));
            }
        }
        return true;
    }
}
