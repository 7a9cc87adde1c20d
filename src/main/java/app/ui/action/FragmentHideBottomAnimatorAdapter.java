package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public class FragmentHideBottomAnimatorAdapter extends f.l.a.b {

  public final IBaseFragment fragment;

  public FragmentHideBottomAnimatorAdapter(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(f.l.a.a animation) {
    // 8 is View.GONE. The toolbar leaves the layout once the animation ends.
    this.fragment.selectedToolbar.setVisibility(8);
  }
}
