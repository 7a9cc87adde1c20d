/*
 * Extends Glide's RequestOptions so that option calls keep a GlideOptions runtime type. Each
 * override calls the inherited method and casts its result to GlideOptions, while most still
 * declare BaseRequestOptions as the return type. The casts hold because the inherited methods
 * return this object or a clone of it, and clone() keeps the runtime class. GlideRequests uses
 * applyOptions() to wrap plain RequestOptions in this type.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose option methods return this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions skipMemoryCache(boolean value) {
        return (GlideOptions) super.skipMemoryCache(value);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean value) {
        return (GlideOptions) super.useAnimationPool(value);
    }

    /**
     * Same as apply() but declared to return GlideOptions, so callers such as
     * GlideRequests.setRequestOptions() get this type without a cast.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Object cloning keeps the runtime class, so the copy is a GlideOptions and the cast cannot
     * fail.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions error(int value) {
        return (GlideOptions) super.error(value);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public BaseRequestOptions lock() {
        // Sets the lock flag directly rather than through the inherited lock(), and returns this
        // same instance.
        isLocked = true;
        return this;
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }
}
