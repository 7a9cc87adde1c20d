/*
 * Takes a download model from a reactive stream. If the profile post adapter holds a matching
 * post, it clears that post's download-loading flag and redraws just that row.
 */
package app.listeners2;

import com.android.model.DownloadModel;
import com.android.model.instagram.NodePostModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

public final class ProfileDownloadDoneListener implements io.reactivex.functions.Consumer {
    public final Profile_PostFragment fragment;
    public ProfileDownloadDoneListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        DownloadModel model = (DownloadModel) obj;
        int idx = fragment.adapter.findPosition(model);
        // findPosition returns -1 for downloads that are not in this list, and those are skipped
        // without any change.
        if (idx != -1) {
            NodePostModel nodePostModel = (NodePostModel) fragment.adapter.getItem(idx);
            nodePostModel.setDownloadLoading(false);
            fragment.adapter.notifyItemChanged(idx);
        }
    }
}
