/*
 * Acts on the profile's current tab once a callback completes. On tab 0, the post fragment's posts
 * go to a ProfileLoadRunnable on the fixed thread pool. On tab 2, the profile icon URL is set on
 * the stories download's user and that download is passed to downloadSelected. Every path ends
 * with resetCurrentTab.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.instagram.NodePostModel;

import java.util.List;

import app.callback.SimpleCallback;
import app.thread.ThreadPoolManager;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class UserProfileLoadListener implements SimpleCallback {
    private final UserProfileActivity activity;

    public UserProfileLoadListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        List<NodePostModel> posts;
        
        UserProfileActivity a = activity;
        int idx = a.currentTabIndex;
        
        if (idx == 0) {
            posts = a.postFragment.posts;
            // A null post list skips the background work, but an empty one is still submitted.
            if (posts != null) {
                ThreadPoolManager threadPoolManager = ThreadPoolManager.ThreadPoolHolder.instance;
                ProfileLoadRunnable runnable = new ProfileLoadRunnable(a, posts);
                threadPoolManager.executeFixed(runnable);
            }
        } else if (idx == 2) {
            DownloadModel downloadModel = null;
            // Any exception on the stories path is printed and swallowed, so resetCurrentTab below
            // still runs.
            try {
                if (a.storiesFragment != null) {
                    downloadModel = a.storiesFragment.downloadModel;
                }
                if (downloadModel != null) {
                    DownloadUserModel user = downloadModel.getDownloadUser();
                    if (user != null) {
                        user.setAutherIcon(a.userIconUrl);
                    }
                    a.downloadSelected(downloadModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        a.resetCurrentTab();
    }
}
