/*
 * Copies each frame's animated float into the vertical offset of the fragment's selected toolbar,
 * so a ValueAnimator running between two pixel offsets slides that toolbar.
 */
package app.ui.action;

import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public final class FragmentBottomTranslationListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

  public final IBaseFragment fragment;

  public FragmentBottomTranslationListener(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
    IBaseFragment fragment = this.fragment;
    float y = (Float) animation.getAnimatedValue();
    fragment.selectedToolbar.setTranslationY(y);
  }
}
