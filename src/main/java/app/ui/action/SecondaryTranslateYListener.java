package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

/**
 * Copies the Float from it.l() to the fragment's selected toolbar as translationY.
 */
public final class SecondaryTranslateYListener implements f.l.a.n_2.g_2 {
    public final IBaseFragment fragment;
    public SecondaryTranslateYListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void a(f.l.a.n_2 it) {
        fragment.selectedToolbar.setTranslationY((Float) it.l());
    }
}
