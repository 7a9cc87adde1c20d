/*
 * Applies the cover-image switch. It stores the new state on the settings activity, posts it
 * through the event bus under code 802, and saves it under IS_DOWNLOAD_VIDEO_COVER_IMAGE.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.config.PrefsStore;
import app.event.EventBus;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class CoverImageSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final SettingActivity activity;

   public CoverImageSwitchListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      SettingActivity settingActivity = this.activity;
      settingActivity.downloadCoverImage = isChecked;
      EventBus.SingletonHolder.instance.post(802, isChecked);
      // The saved value is read back from the field set just above, so it always equals isChecked.
      PrefsStore.Holder.INSTANCE.putBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", settingActivity.downloadCoverImage);
   }
}
