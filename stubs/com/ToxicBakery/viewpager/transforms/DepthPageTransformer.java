// Stand-in for com.ToxicBakery.viewpager.transforms (ViewPagerTransforms, AAR-only):
// DepthPageTransformer. The page on the left slides normally; the page coming from the right stays
// in place, fading in and growing from three quarters of its size.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void onTransform(View page, float position) {
        if (position > 0f && position <= 1f) {
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setAlpha(1f - position);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setTranslationX(-page.getWidth() * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
