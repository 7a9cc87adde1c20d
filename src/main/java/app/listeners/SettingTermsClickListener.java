/*
 * Opens the terms of service page in the shared WebViewActivity, passing its address under the
 * SEND_URL extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vallavik.core.common.base.activity.WebViewActivity;

import app.media.task.ActivityUtils;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

/**
 * Click listener for terms of service
 */
public final class SettingTermsClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingTermsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity host = activity;

        Intent intent = new Intent(host, WebViewActivity.class);
        intent.putExtra("SEND_URL", "https://docs.example/terms_of_service.html");
        // Unlike the other settings actions, this one does not check that the activity is alive
        // first.
        ActivityUtils.startActivity(host, intent);
    }
}
