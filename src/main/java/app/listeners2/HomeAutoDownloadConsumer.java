/*
 * RxJava consumer that turns the sw_is_auto_download switch in the home fragment's state view off
 * whenever an event arrives; the emitted value is ignored.
 */
package app.listeners2;

import android.widget.Switch;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.fragment.Main_HomeFragment;

public final class HomeAutoDownloadConsumer implements io.reactivex.functions.Consumer {

    public final Main_HomeFragment fragment;

    public HomeAutoDownloadConsumer(Main_HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Main_HomeFragment fragment = this.fragment;

        Switch switchView = (Switch) fragment.stateView.rootLayout.findViewById(R.id.sw_is_auto_download);
        // If the switch is not in the current root layout, nothing changes.
        if (switchView != null) {
            switchView.setChecked(false);
        }
    }
}
