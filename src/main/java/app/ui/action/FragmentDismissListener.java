/*
 * Click handler that closes the fragment's loadingHelper; the field is read on each click, so the
 * fragment's current helper is the one dismissed.
 */
package app.ui.action;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public final class FragmentDismissListener implements View.OnClickListener {
    public final MyBaseFragment fragment;
    public FragmentDismissListener(MyBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        fragment.loadingHelper.dismiss();
    }
}
