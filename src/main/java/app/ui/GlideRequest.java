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
    public BaseRequestOptions A(boolean value) {
        return (GlideRequest) super.A(value);
    }

    @Override
    public BaseRequestOptions D(boolean value) {
        return (GlideRequest) super.D(value);
    }

    @Override
    public RequestBuilder E(RequestListener listener) {
        // This always returns this instance, whatever the superclass call returns.
        super.E(listener);
        return this;
    }

    @Override
    public RequestBuilder F_2(BaseRequestOptions options) {
        return (GlideRequest) super.F_2(options);
    }

    @Override
    public RequestBuilder L(Drawable drawable) {
        // The model is stored first. The disk cache strategy is then applied through F_2, whose
        // result may be a different instance from this.
        P = drawable;
        S = true;
        return (GlideRequest) F_2(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.b));
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // These load overloads change this builder in place and return it, so the builder must not
        // be shared between requests.
        P = uri;
        S = true;
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        P = model;
        S = true;
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        P = string;
        S = true;
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    public GlideRequest<TranscodeType> useDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(int value) {
        return (GlideRequest) super.j(value);
    }

    @Override
    public GlideRequest<TranscodeType> l(Drawable drawable) {
        return (GlideRequest) super.l(drawable);
    }

    public GlideRequest<TranscodeType> withValue(int value) {
        return (GlideRequest) super.u(value);
    }

    @Override
    public GlideRequest<TranscodeType> v(Drawable drawable) {
        return (GlideRequest) super.v(drawable);
    }

    public BaseRequestOptions transform(Transformation transformation) {
        return (GlideRequest) B(transformation, true);
    }

    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        BaseRequestOptions options;
        // Two or more transformations are combined into one MultiTransformation. Exactly one goes
        // straight to transform().
        if (transformations.length > 1) {
            options = B(new MultiTransformation<>(transformations), true);
        } else if (transformations.length == 1) {
            options = transform(transformations[0]);
        } else {
            // An empty array calls x() and returns this builder. A null array throws
            // NullPointerException.
            x();
            options = this;
        }
        return (GlideRequest) options;
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        // This sets the transition on this builder in place, with R cleared, and returns the same
        // instance.
        O = options;
        R = false;
        return this;
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions options) {
        // apply() goes through F_2, so the two behave the same for any options.
        return (GlideRequest) super.F_2(options);
    }

    @Override
    public BaseRequestOptions d_4() {
        // The copy comes from clone(), so d_4() and clone() always agree.
        return clone();
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public BaseRequestOptions p() {
        return (GlideRequest) super.p();
    }

    @Override
    public BaseRequestOptions r() {
        return (GlideRequest) super.r();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public BaseRequestOptions u(int value) {
        return (GlideRequest) super.u(value);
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
