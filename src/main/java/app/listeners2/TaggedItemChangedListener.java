/*
 * Redraws the tagged-post row that matches a download model emitted by a reactive stream. Models
 * the adapter cannot find (position -1) are ignored, and no item state is changed here.
 */
package app.listeners2;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedItemChangedListener implements io.reactivex.functions.Consumer {
    public final Profile_TaggedFragment fragment;
    public TaggedItemChangedListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        DownloadModel model = (DownloadModel) obj;
        int idx = fragment.adapter.findPosition(model);
        if (idx != -1) {
            fragment.adapter.notifyItemChanged(idx);
        }
    }
}
