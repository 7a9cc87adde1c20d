/*
 * Handles toolbar menu clicks for one download item, mapping each menu id to an Instagram,
 * clipboard, share, preview or delete action on the bound model through the owning adapter.
 */
package app.download.ui2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadObjectModel;

import app.common.util.AppHelper;
import app.download.util.InstagramHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final DownloadAdapter host;
    public final DownloadObjectModel model;

    public MenuClickListener(DownloadAdapter host, DownloadObjectModel model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DownloadAdapter host = this.host;
        DownloadObjectModel model = this.model;
        // Returns true for every call, including a null item or an unmatched id, so the click is
        // always reported as consumed.
        if (item != null) {
            if (item.getItemId() == R.id.menu_open) {
                InstagramHelper.openInstagramUrl(host.showActivity, model.getUrl());
            } else if (item.getItemId() == R.id.menu_repost) {
                InstagramHelper.repostItem(host.showActivity, model);
            } else if (item.getItemId() == R.id.menu_copy_link) {
                // The toast is shown before the URL is copied, so it appears even if the copy step
                // fails.
                AppHelper.showToastRes(R.string.copy_success);
                AppHelper.copyToClipboard(model.getUrl());
            } else if (item.getItemId() == R.id.menu_copy_all) {
                model.copyAll();
            } else if (item.getItemId() == R.id.menu_copy_tag) {
                model.copyTag();
            } else if (item.getItemId() == R.id.menu_share) {
                InstagramHelper.shareItem(host.showActivity, model);
            } else if (item.getItemId() == R.id.menu_download) {
                // Opens the preview with the second argument set to true.
                host.openPreview(model, true);
            } else if (item.getItemId() == R.id.menu_delete && host.deleteHelper != null) {
                // The state is set to 5 only while the adapter holds a download model, and before
                // removal so the helper receives the updated state.
                if (host.downloadModel != null) {
                    model.setDownloadState(5);
                }

                host.deleteHelper.removeObject(model);
            }
        }
        return true;
    }

}
