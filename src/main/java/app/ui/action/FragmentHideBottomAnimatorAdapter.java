package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public class FragmentHideBottomAnimatorAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {

  public final IBaseFragment fragment;

  public FragmentHideBottomAnimatorAdapter(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    // 8 is View.GONE. The toolbar leaves the layout once the animation ends.
    this.fragment.selectedToolbar.setVisibility(8);
  }
}
