// Stand-in for com.bumptech.glide:glide 4: GlideBuilder, the part the stand-in uses.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class GlideBuilder {
    private RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    void setRequestManagerFactory(RequestManagerRetriever.RequestManagerFactory factory) {
        this.requestManagerFactory = factory;
    }

    /**
     * Unlike Glide's builder, build() creates no caches, bitmap pools or executors.
     */
    Glide build(Context context) {
        return new Glide(context, new RequestManagerRetriever(requestManagerFactory));
    }
}
