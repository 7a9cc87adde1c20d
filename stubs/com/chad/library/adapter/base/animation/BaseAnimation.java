// Stand-in for BaseRecyclerViewAdapterHelper 3.x (JitPack only): BaseAnimation, the item animation
// an adapter plays when an item view comes into the list.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] animators(View view);
}
