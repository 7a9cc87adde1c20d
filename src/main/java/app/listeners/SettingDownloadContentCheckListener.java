/*
 * Checkbox listener that mirrors the check state into SettingActivity's checkDownloadContent field
 * and persists it under IS_CHECK_DOWNLOAD_CONTENT.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingDownloadContentCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final SettingActivity activity;

  public SettingDownloadContentCheckListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    this.activity.checkDownloadContent = isChecked;
    // The field and the stored preference get the same value, keeping the in-memory setting in
    // step with the saved one.
    PrefsStore.Holder.INSTANCE.putBoolean("IS_CHECK_DOWNLOAD_CONTENT", isChecked);
  }
}
