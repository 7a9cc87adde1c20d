/*
 * Raises the shown download count by one, capped at 12. It then applies the new count to the
 * download manager's max thread count and saves it under DOWNLOAD_COUNT.
 */
package app.listeners;

import android.view.View;

import app.config.PrefsStore;
import app.download.manager.DownloadManager;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingDownloadCountClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingDownloadCountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity host = activity;

        String currentText = host.downloadCountText.getText().toString();
        // The text must hold a decimal integer, otherwise parseInt throws NumberFormatException.
        int count = Integer.parseInt(currentText);

        count += 1;
        // For example, a shown 11 becomes 12, and a shown 12 stays 12.
        if (count >= 12) {
            count = 12;
        }

        host.downloadCountText.setText(count + "");
        DownloadManager.Holder.INSTANCE.setMaxThreadCount(count);
        PrefsStore.Holder.INSTANCE.putInt("DOWNLOAD_COUNT", count);
    }
}
