/*
 * On each emitted String, looks up the auto-download switch in the state view's root layout and
 * turns it on. The string's content plays no part.
 */
package app.listeners2;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeAutoDownloadSwitchConsumer implements io.reactivex.functions.Consumer {
    public final Main_HomeFragment fragment;

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        Switch sw = (Switch) fragment.stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
        // findViewById returns null when the layout holds no view with that id, so the null check
        // avoids a crash in that case.
        if (sw != null) {
            sw.setChecked(true);
        }
    }

    public HomeAutoDownloadSwitchConsumer(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }
}
