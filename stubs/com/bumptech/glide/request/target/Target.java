// Stand-in for com.bumptech.glide:glide 4: Target, the part the stand-in uses (no Transition
// argument, since the stand-in does not animate).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource);

    void getSize(SizeReadyCallback cb);

    void setRequest(Request request);

    Request getRequest();
}
