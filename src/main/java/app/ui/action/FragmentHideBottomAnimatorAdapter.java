/*
 * Ends a fragment animation by setting the fragment's selected toolbar to GONE, which also removes
 * it from layout. Only the end event is overridden, and the adapter base class leaves the other
 * callbacks empty.
 */
package app.ui.action;

import android.view.View;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public class FragmentHideBottomAnimatorAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {

  public final IBaseFragment fragment;

  public FragmentHideBottomAnimatorAdapter(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    // The toolbar leaves the layout once the animation ends.
    this.fragment.selectedToolbar.setVisibility(View.GONE);
  }
}
