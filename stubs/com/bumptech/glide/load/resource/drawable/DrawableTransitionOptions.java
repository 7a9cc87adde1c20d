// Stand-in for com.bumptech.glide:glide 4: DrawableTransitionOptions, the part the app calls. The
// stand-in does not animate, so a cross fade shows the image at once.
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
