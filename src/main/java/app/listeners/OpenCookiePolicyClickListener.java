/*
 * On a click in settings, opens the cookie policy page inside the app's own WebViewActivity
 * instead of handing it to an external browser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vallavik.core.common.base.activity.WebViewActivity;

import java.util.Objects;

import app.media.task.ActivityUtils;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class OpenCookiePolicyClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public OpenCookiePolicyClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity settingActivity = this.activity;
      Objects.requireNonNull(settingActivity);
      Intent intent = new Intent(settingActivity, WebViewActivity.class);
      // The page address travels to WebViewActivity in the intent's SEND_URL extra.
      intent.putExtra("SEND_URL", "https://policies.example/app/cookie_policy.html");
      // The start goes through ActivityUtils rather than a direct startActivity call on the
      // activity.
      ActivityUtils.startActivity(settingActivity, intent);
   }
}
