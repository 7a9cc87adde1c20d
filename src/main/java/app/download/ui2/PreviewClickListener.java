/*
 * Opens the Instagram app from the RecentAdapter's activity, but only while ActivityUtils reports
 * that activity alive.
 */
package app.download.ui2;

import android.view.View;

import app.download.util.InstagramHelper;
import app.media.task.ActivityUtils;

public final class PreviewClickListener implements View.OnClickListener {
    public final RecentAdapter host;

    public PreviewClickListener(RecentAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        RecentAdapter host = this.host;
        if (ActivityUtils.isActivityAlive(host.activity)) {
            InstagramHelper.openInstagramApp(host.activity);
        }
    }
}
