// Stand-in for com.bumptech.glide:glide 4: RequestOptions, the part the app calls.
// It extends the raw BaseRequestOptions so that the app's GlideOptions overrides (declared to
// return BaseRequestOptions) fit.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("rawtypes")
public class RequestOptions extends BaseRequestOptions {

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return (RequestOptions) new RequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    public static RequestOptions decodeTypeOf(Class<?> resourceClass) {
        return (RequestOptions) new RequestOptions().decode(resourceClass);
    }
}
