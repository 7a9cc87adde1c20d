/*
 * Click handler in SettingActivity that opens the privacy policy page in WebViewActivity. The page
 * address is passed under the SEND_URL extra, and the activity is started through ActivityUtils.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vallavik.core.common.base.activity.WebViewActivity;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public PrivacyPolicyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = activity;
        Intent intent = new Intent(settingActivity, WebViewActivity.class);
        // The extra key must match the key WebViewActivity reads for its address.
        intent.putExtra("SEND_URL", "https://policy-site.example/privacy_policy.html");
        ActivityUtils.startActivity(settingActivity, intent);
    }
}
