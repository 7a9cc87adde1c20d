/*
 * Callback that sets which download-related menu items are visible for one record once a boolean
 * result arrives, toggling them in pairs through AppUtils.setMenuItemsVisible. The full downloaded
 * layout needs both a true result and an existing save file. Only then does it show downloaded,
 * delete, open, repost and share and hide download, set the model's download state to 5, and ask
 * the adapter to refresh the controls at the stored position.
 */
package app.download.ui2;

import android.view.Menu;

import com.android.model.DownloadObjectModel;

import java.util.Objects;

import app.listener.BooleanListener;
import app.media.scan.FileUtils;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class DownloadMenuStateListener implements BooleanListener {
   public final DownloadAdapter adapter;
   public final DownloadObjectModel model;
   public final Menu menu;
   /**
    * The position is captured when the listener is built, and the later refresh uses this captured
    * index.
    */
   public final int position;

   public DownloadMenuStateListener(DownloadAdapter adapter, DownloadObjectModel model, Menu menu, int position) {
      this.adapter = adapter;
      this.model = model;
      this.menu = menu;
      this.position = position;
   }

   @Override
   public final void onStateChanged(boolean downloaded) {
      DownloadAdapter adapter = this.adapter;
      DownloadObjectModel model = this.model;
      Menu menu = this.menu;
      int position = this.position;
      Objects.requireNonNull(adapter);
      if (downloaded) {
         if (FileUtils.exists(model.getSaveFilePath())) {
            AppUtils.setMenuItemsVisible(menu, R.id.menu_downloaded, true, R.id.menu_delete, true);
            AppUtils.setMenuItemsVisible(menu, R.id.menu_download, false, R.id.menu_open, true);
            AppUtils.setMenuItemsVisible(menu, R.id.menu_repost, true, R.id.menu_share, true);
            model.setDownloadState(5);
            adapter.updateDownloadControls(model, position);
         } else {
            AppUtils.setMenuItemsVisible(menu, R.id.menu_downloaded, false, R.id.menu_delete, false);
            AppUtils.setMenuItemsVisible(menu, R.id.menu_download, true, R.id.menu_open, true);
            AppUtils.setMenuItemsVisible(menu, R.id.menu_repost, false, R.id.menu_share, false);
         }
      } else {
         AppUtils.setMenuItemsVisible(menu, R.id.menu_downloaded, false, R.id.menu_delete, false);
         AppUtils.setMenuItemsVisible(menu, R.id.menu_download, true, R.id.menu_open, true);
         AppUtils.setMenuItemsVisible(menu, R.id.menu_repost, false, R.id.menu_share, false);
      }

   }
}
