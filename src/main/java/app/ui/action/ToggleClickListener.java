/*
 * Click handler that flips the fragment's selecting flag and passes the new value to
 * setSelectionMode; false becomes true, so successive clicks alternate between true and false.
 */
package app.ui.action;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final IBaseFragment fragment;
    public ToggleClickListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        fragment.setSelectionMode(fragment.selecting ^= true);
    }
}
