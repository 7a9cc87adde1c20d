// Stand-in for com.bumptech.glide:glide 4: DiskCacheStrategy, the values the app names. The
// stand-in has no disk cache, so the strategy is only carried in the options.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
