/*
 * Extends Glide's RequestBuilder so that building calls keep a GlideRequest runtime type;
 * GlideRequests.as() creates these builders. Most overrides call the inherited method and cast the
 * result. The load overloads for Uri, Object and String, as well as addListener() and
 * transition(), set state directly and return this. load(Drawable) also turns disk caching off,
 * and transforms() chooses between one transformation, a combined MultiTransformation and none.
 * withValue() and useDiskCacheStrategy() delegate to placeholder(int) and diskCacheStrategy() with
 * a GlideRequest return type.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose option methods return this type.
 *
 * @param <TranscodeType> The type of resource that Glide will attempt to decode
 *                        the result of this request into.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

    public GlideRequest(Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean value) {
        return (GlideRequest) super.skipMemoryCache(value);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean value) {
        return (GlideRequest) super.useAnimationPool(value);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        // The inherited call's return value is dropped; this builder is returned whatever super
        // returned.
        super.addListener(listener);
        return this;
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        // The model is stored first. The disk cache strategy is then applied through apply, whose
        // result may be a different instance from this.
        model = drawable;
        isModelSet = true;
        return (GlideRequest) apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // Unlike load(Drawable), this keeps the current disk cache strategy and applies no
        // options.
        model = uri;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        // Only this load overload goes through RequestBuilder's own load() and casts its result.
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        model = string;
        isModelSet = true;
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The clone keeps the runtime class, so the cast to GlideRequest holds.
        return (GlideRequest) super.clone();
    }

    public GlideRequest<TranscodeType> useDiskCacheStrategy(DiskCacheStrategy strategy) {
        // Same effect as diskCacheStrategy(), but declared to return GlideRequest so callers can
        // chain without a cast.
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> error(int value) {
        return (GlideRequest) super.error(value);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }

    public GlideRequest<TranscodeType> withValue(int value) {
        // Delegates to placeholder(int) and returns the result as a GlideRequest.
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    public BaseRequestOptions transform(Transformation transformation) {
        // Passes true as the required flag to the two-argument transform; transforms() uses this
        // overload for a single transformation.
        return (GlideRequest) transform(transformation, true);
    }

    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        BaseRequestOptions options;
        // For example, two transformations become one MultiTransformation that applies them in
        // array order, and a single one is applied on its own; both paths pass true as the
        // required flag.
        if (transformations.length > 1) {
            options = transform(new MultiTransformation<>(transformations), true);
        } else if (transformations.length == 1) {
            options = transform(transformations[0]);
        } else {
            // An empty array calls selfOrThrowIfLocked() and returns this builder. A null array throws
            // NullPointerException.
            selfOrThrowIfLocked();
            options = this;
        }
        return (GlideRequest) options;
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions options) {
        // This sets the transition on this builder in place, with the default flag cleared, and returns the same
        // instance.
        transitionOptions = options;
        isDefaultTransitionOptionsSet = false;
        return this;
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Matches useDiskCacheStrategy() in effect but keeps the inherited BaseRequestOptions
        // return type.
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public BaseRequestOptions placeholder(int value) {
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideRequest) super.signature(key);
    }
}
