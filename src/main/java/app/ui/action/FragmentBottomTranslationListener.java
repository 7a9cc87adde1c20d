package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public final class FragmentBottomTranslationListener implements f.l.a.n_2.g_2 {

  public final IBaseFragment fragment;

  public FragmentBottomTranslationListener(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(f.l.a.n_2 animation) {
    IBaseFragment fragment = this.fragment;
    float y = (Float) animation.l();
    // Offsets the fragment's toolbar by each value. The cast fails if the value is not a Float.
    fragment.selectedToolbar.setTranslationY(y);
  }
}
