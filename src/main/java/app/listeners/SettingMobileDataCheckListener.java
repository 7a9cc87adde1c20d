/*
 * Switch listener that copies the checked state into SettingActivity's useMobileData field and
 * saves it under IS_USE_MOBILE_DATA in PrefsStore.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.config.PrefsStore;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingMobileDataCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final SettingActivity activity;

  public SettingMobileDataCheckListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Field and preference are written together, so the activity sees the change at once and the
    // value persists.
    this.activity.useMobileData = isChecked;
    PrefsStore.Holder.INSTANCE.putBoolean("IS_USE_MOBILE_DATA", isChecked);
  }
}
