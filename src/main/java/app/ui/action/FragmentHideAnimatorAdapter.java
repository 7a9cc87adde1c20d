/*
 * Ends a fragment animation by setting the fragment's bottom button layout to GONE, which also
 * removes it from layout. Only the end event is overridden, and the adapter base class leaves the
 * other callbacks empty.
 */
package app.ui.action;

import android.view.View;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;

public class FragmentHideAnimatorAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter {

  public final IBaseFragment fragment;

  public FragmentHideAnimatorAdapter(IBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    // The button layout leaves the layout once the animation ends.
    this.fragment.bottomButtonLayout.setVisibility(View.GONE);
  }
}
