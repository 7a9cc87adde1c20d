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

    /**
     * Each override casts its result to GlideOptions. A result of any other type throws
     * ClassCastException, so callers can always chain on this type.
     */
    @Override
    public BaseRequestOptions A(boolean value) {
        return (GlideOptions) super.A(value);
    }

    @Override
    public BaseRequestOptions D(boolean value) {
        return (GlideOptions) super.D(value);
    }

    /**
     * This does the same as apply(), but its return type is declared as GlideOptions.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public Object clone() {
        // clone() goes through d_4(), so both return the same kind of copy.
        return (GlideOptions) super.d_4();
    }

    @Override
    public BaseRequestOptions d_4() {
        return (GlideOptions) super.d_4();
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
    public BaseRequestOptions j(int value) {
        return (GlideOptions) super.j(value);
    }

    @Override
    public BaseRequestOptions l(Drawable drawable) {
        return (GlideOptions) super.l(drawable);
    }

    @Override
    public BaseRequestOptions n() {
        // This sets the flag on this instance directly and skips the superclass, so no copy is
        // made.
        D = true;
        return this;
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public BaseRequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public BaseRequestOptions r() {
        return (GlideOptions) super.r();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions u(int value) {
        return (GlideOptions) super.u(value);
    }

    @Override
    public BaseRequestOptions v(Drawable drawable) {
        return (GlideOptions) super.v(drawable);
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
