package app.listeners2;

import android.view.View;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

/**
 * Adapter item callback on the home list that starts selection from the touched item.
 */
public final class HomeItemSelectListener implements f.e.a.b.a.e.b {
    public final Main_HomeFragment fragment;
    public HomeItemSelectListener(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean a(f.e.a.b.a.b adapter, View v, int position) {
        ((DownloadModel) adapter.k(position)).setSelected(true);
        fragment.switchBottomBar();
        // Returns true to report the event as handled.
        return true;
    }
}
