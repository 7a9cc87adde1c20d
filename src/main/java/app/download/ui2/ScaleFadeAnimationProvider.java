/*
 * Item animation that grows a view from 86% to full size on both axes while fading it in from
 * fully transparent to opaque.
 */
package app.download.ui2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;

/**
 * 动画提供器
 */
public final class ScaleFadeAnimationProvider implements com.chad.library.adapter.base.animation.BaseAnimation {
    public static final ScaleFadeAnimationProvider instance =
            new ScaleFadeAnimationProvider();

    @Override
    public final Animator[] animators(View view) {
        // 缩放加淡入动画
        float start = 0.86f;
        float end = 1.0f;
        // Converts 30 dp to whole pixels with rounding; at density 2.0 this is 60.5, truncated to
        // 60.
        int offset = (int) (Resources.getSystem().getDisplayMetrics().density * 30.0 + 0.5);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                view, "scaleX", start, end
        );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                view, "scaleY", start, end
        );
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                view, "alpha", 0, 1
        );
        int height = view.getMeasuredHeight();
        ObjectAnimator tranlateY = ObjectAnimator.ofFloat(
                view, "translationY", height - offset, 0
        );
        return new Animator[]{scaleX, scaleY, alpha};
    }
}
