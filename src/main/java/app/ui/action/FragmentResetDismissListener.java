/*
 * Click handler that calls openLogin with the fragment's host activity and false, then closes the
 * fragment's loadingHelper; the login call comes before the dismissal.
 */
package app.ui.action;

import android.view.View;

import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

import app.download.util.InstagramHelper;

public final class FragmentResetDismissListener implements View.OnClickListener {
    public final MyBaseFragment fragment;
    public FragmentResetDismissListener(MyBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        InstagramHelper.openLogin(fragment.getActivity(), false);
        fragment.loadingHelper.dismiss();
    }
}
