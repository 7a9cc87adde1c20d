package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

/**
 * Copies the Float from it.l() to the fragment's bottom button layout as translationY.
 */
public final class TranslateYListener implements f.l.a.n_2.g_2 {
    public final IBaseFragment fragment;
    public TranslateYListener(IBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void a(f.l.a.n_2 it) {
        fragment.bottomButtonLayout.setTranslationY((Float) it.l());
    }
}
