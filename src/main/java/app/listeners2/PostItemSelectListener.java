package app.listeners2;

import android.view.View;

import com.android.model.instagram.NodePostModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_PostFragment;

/**
 * Marks the item at the position selected if it exists. It shows the download action even when the
 * item is null.
 */
public final class PostItemSelectListener implements f.e.a.b.a.e.b {

    public final Profile_PostFragment fragment;

    public PostItemSelectListener(Profile_PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(f.e.a.b.a.b adapter, View view, int position) {
        Profile_PostFragment fragment = this.fragment;
        NodePostModel model = (NodePostModel) adapter.k(position);

        if (model != null) {
            model.setSelected(true);
        }

        fragment.showDownloadAction();
        return true;
    }
}
