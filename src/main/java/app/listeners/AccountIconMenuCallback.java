/*
 * Sets the visibility of six menu items on the account icon screen from a boolean and from whether
 * the download's save file is on disk. The downloaded layout appears only when both hold: download
 * is hidden, and downloaded, open, repost and share are shown. In that case the object's download
 * state and the activity's buttons are also updated. Every other case applies one shared
 * not-downloaded layout.
 */
package app.listeners;

import android.view.Menu;

import com.android.model.DownloadObjectModel;

import app.listener.BooleanListener;
import app.media.scan.FileUtils;
import repost.share.instagram.videodownloader.photodownloader.AccountIconActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public final class AccountIconMenuCallback implements BooleanListener {

    public final AccountIconActivity activity;
    public final DownloadObjectModel downloadObject;
    public final Menu menu;

    public AccountIconMenuCallback(AccountIconActivity activity, DownloadObjectModel downloadObject, Menu menu) {
        this.activity = activity;
        this.downloadObject = downloadObject;
        this.menu = menu;
    }

    @Override
    public void onStateChanged(boolean exists) {
        AccountIconActivity host = activity;
        DownloadObjectModel objectModel = downloadObject;
        Menu currentMenu = menu;

        // The false case and the true-but-no-file case reach the same item layout. For example,
        // exists true with the file deleted shows download and open and hides downloaded, delete,
        // repost and share.
        if (exists) {
            if (FileUtils.exists(objectModel.getSaveFilePath())) {
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_downloaded, true,
                        R.id.menu_delete, false
                );
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_download, false,
                        R.id.menu_open, true
                );
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_repost, true,
                        R.id.menu_share, true
                );

                // The state is set before updateButtons so that the buttons are drawn from the new
                // value.
                objectModel.setDownloadState(5);
                host.updateButtons(objectModel);
            } else {
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_downloaded, false,
                        R.id.menu_delete, false
                );
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_download, true,
                        R.id.menu_open, true
                );
                app.util.AppUtils.setMenuItemsVisible(currentMenu,
                        R.id.menu_repost, false,
                        R.id.menu_share, false
                );
            }
        } else {
            app.util.AppUtils.setMenuItemsVisible(currentMenu,
                    R.id.menu_downloaded, false,
                    R.id.menu_delete, false
            );
            app.util.AppUtils.setMenuItemsVisible(currentMenu,
                    R.id.menu_download, true,
                    R.id.menu_open, true
            );
            app.util.AppUtils.setMenuItemsVisible(currentMenu,
                    R.id.menu_repost, false,
                    R.id.menu_share, false
            );
        }
    }
}
