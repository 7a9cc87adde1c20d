/*
 * Cookie-map callback that decides how to open a URL. Without a non-blank cookie entry, it opens
 * the URL through ActivityUtils.openUrl. With one, it starts ExploreActivity carrying the URL, the
 * cookie string, the login user agent and a sync flag. Both paths first check that the activity is
 * still alive, because the map can arrive on a later UI-thread post.
 */
package app.download.util;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

import repost.share.instagram.videodownloader.photodownloader.ExploreActivity;

import app.callback.HeaderCallback;
import app.media.task.ActivityUtils;

public final class ExploreLaunchCallback implements HeaderCallback {
    public final Activity activity;
    /**
     * When true, the activity is started for a result under request code 64 instead of with a
     * plain start.
     */
    public final boolean openForResult;
    public final String url;

    @Override
    public final void onHeaders(ConcurrentHashMap concurrentHashMap) {
        Activity activity2 = this.activity;
        String str = this.url;
        boolean z = this.openForResult;
        if (!SessionManager.hasCookie(concurrentHashMap)) {
            if (ActivityUtils.isActivityAlive(activity2)) {
                ActivityUtils.openUrl(activity2, str);
            }
        } else {
            String str2 = (String) concurrentHashMap.get("cookie");
            // This is only present in the unfiltered map from fetchCookies; a map from
            // fetchCookieMap would give null here.
            String str3 = (String) concurrentHashMap.get("login-user-agent");
            if (ActivityUtils.isActivityAlive(activity2)) {
                Intent intent = new Intent(activity2, ExploreActivity.class);
                intent.putExtra("SEND_URL", str);
                intent.putExtra("SEND_SYNC_COOKIE", true);
                intent.putExtra("SEND_COOKIE", str2);
                intent.putExtra("SEND_USERAGENT", str3);
                if (z) {
                    ActivityUtils.startActivityForResult(activity2, intent, 64);
                } else {
                    ActivityUtils.startActivity(activity2, intent);
                }
            }
        }
    }

    public ExploreLaunchCallback(Activity activity2, String str, boolean z) {
        this.activity = activity2;
        this.url = str;
        this.openForResult = z;
    }
}
