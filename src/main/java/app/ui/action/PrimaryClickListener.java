/*
 * Click handler that calls loadData on the given fragment; each click calls it again, with nothing
 * preventing repeated calls.
 */
package app.ui.action;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public final class PrimaryClickListener implements View.OnClickListener {
    public final IBaseFragment fragment;
    public PrimaryClickListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        fragment.loadData();
    }
}
