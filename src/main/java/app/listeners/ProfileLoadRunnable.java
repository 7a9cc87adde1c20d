/*
 * Background task for UserProfileActivity that turns a list of NodePostModel posts into
 * DownloadModel entries with MediaParser.buildPostDownloads. It stamps each entry's user with the
 * activity's userIconUrl. It then posts a UserProfileLoadTask to the UI thread with both the built
 * list and the original posts.
 */
package app.listeners;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.instagram.NodePostModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.util.callback.MediaParser;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.UserProfileActivity;

public final class ProfileLoadRunnable implements Runnable {

    public final UserProfileActivity activity;
    public final List posts;

    public ProfileLoadRunnable(UserProfileActivity activity, List posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public final void run() {
        UserProfileActivity userProfileActivity = activity;
        List list = posts;
        ArrayList arrayList = new ArrayList();
        // A null posts list yields an empty result, but the UI task is still posted in that case.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                NodePostModel nodePostModel = (NodePostModel) it.next();
                NodePostModel.NodeBean nodeBean = nodePostModel.getNode();
                // Posts with no node, or for which buildPostDownloads returns null, are skipped.
                // The result can therefore be shorter than the input: three posts with one null
                // node give two entries.
                DownloadModel buildPostDownloads = (nodeBean != null ? MediaParser.buildPostDownloads(nodeBean.getLink(), nodeBean) : null);
                if (buildPostDownloads != null) {
                    DownloadUserModel downloadUserModel = buildPostDownloads.getDownloadUser();
                    if (downloadUserModel != null) {
                        // The icon is set only when the built model has a download user; the entry
                        // is added either way.
                        downloadUserModel.setAutherIcon(userProfileActivity.userIconUrl);
                    }
                    arrayList.add(buildPostDownloads);
                }
            }
        }
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new UserProfileLoadTask(userProfileActivity, arrayList, list));
    }
}
