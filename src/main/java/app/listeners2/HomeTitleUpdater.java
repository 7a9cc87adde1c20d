/*
 * Stores the adapter's selected downloads in the fragment's selectedList and writes their
 * formatted count into the host fragment's title view. The stored list is what HomeRefreshCallback
 * and HomeSyncClickListener later act on.
 */
package app.listeners2;

import android.widget.TextView;

import com.android.model.DownloadModel;

import java.util.List;

import app.download.ui2.DownloadModelAdapter;
import app.ui.action.SimpleAction;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeTitleUpdater implements SimpleAction {
    public final Main_HomeFragment fragment;

    @Override
    public final void run() {
        Main_HomeFragment fragment = this.fragment;
        DownloadModelAdapter adapter = fragment.adapter;
        List<DownloadModel> list;
        if (adapter != null) {
            list = adapter.getSelectedModels();
        } else {
            list = null;
        }
        fragment.selectedList = list;
        // A missing adapter gives a null list and a count of zero.
        String title = fragment.formatCount(list != null ? list.size() : 0);
        // The host is read from the reference held by fragmentHolder and may come back null. In
        // that case, or when the host has no title view, no text is set.
        IBaseFragment host = fragment.fragmentHolder.fragmentRef.get();
        if (host != null) {
            TextView titleView = host.selectedTitle;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    public HomeTitleUpdater(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
