package app.listeners2;

import android.view.View;

import com.android.model.DownloadObjectModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesItemLongClickListener implements f.e.a.b.a.e.b {
    public final Profile_StoriesFragment fragment;
    public StoriesItemLongClickListener(Profile_StoriesFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public boolean a(f.e.a.b.a.b adapter, View view, int position) {
        DownloadObjectModel itemModel = (DownloadObjectModel)adapter.k(position);
        // A long press marks the pressed item as selected, then shows the download action for the
        // selection.
        itemModel.setSelected(true);
        fragment.showDownloadAction();
        return true;
    }
}
