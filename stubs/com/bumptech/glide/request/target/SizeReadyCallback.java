// Stand-in for com.bumptech.glide:glide 4: SizeReadyCallback.
package com.bumptech.glide.request.target;

public interface SizeReadyCallback {

    void onSizeReady(int width, int height);
}
