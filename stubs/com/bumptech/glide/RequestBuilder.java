// Stand-in for com.bumptech.glide:glide 4: RequestBuilder, the part the app calls. into() starts a
// SingleRequest for the target, replacing the one the target had.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>>
        implements Cloneable {
    private final Context context;
    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;

    protected TransitionOptions<?, ? super TranscodeType> transitionOptions;
    protected Object model;
    public List<RequestListener<TranscodeType>> requestListeners;
    protected boolean isDefaultTransitionOptionsSet = true;
    protected boolean isModelSet;

    /**
     * glide is unused here, and no default transition options or default request listeners are
     * taken from the request manager, unlike Glide.
     */
    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                             Context context) {
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        apply(requestManager.getDefaultRequestOptions());
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return super.apply(requestOptions);
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        this.transitionOptions = transitionOptions;
        isDefaultTransitionOptionsSet = false;
        return selfOrThrowIfLocked();
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        requestListeners = null;
        return addListener(requestListener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        if (requestListener != null) {
            if (requestListeners == null) {
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(requestListener);
        }
        return selfOrThrowIfLocked();
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return loadGeneric(model);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return loadGeneric(string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return loadGeneric(uri);
    }

    /**
     * No resource signature is applied here; Glide adds an AndroidResourceSignature to resource-id
     * loads.
     */
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadGeneric(resourceId);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return loadGeneric(drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    private RequestBuilder<TranscodeType> loadGeneric(Object model) {
        this.model = model;
        isModelSet = true;
        return selfOrThrowIfLocked();
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        // transitionOptions stay shared with the copy, whereas Glide's clone() also clones them.
        RequestBuilder<TranscodeType> result = super.clone();
        if (result.requestListeners != null) {
            result.requestListeners = new ArrayList<>(result.requestListeners);
        }
        return result;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        return into(target, this);
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        BaseRequestOptions<?> requestOptions = this;
        // Glide also asserts the main thread here and checks isTransformationAllowed() before
        // choosing a scale-type transformation.
        if (!isTransformationSet() && view.getScaleType() != null) {
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    requestOptions = clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = clone().optionalFitCenter();
                    break;
                default:
                    break;
            }
        }
        return into(new ImageViewTarget<TranscodeType>(view), requestOptions);
    }

    private <Y extends Target<TranscodeType>> Y into(Y target, BaseRequestOptions<?> options) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // The previous request is always cleared and a new one started, whereas Glide reuses an
        // equivalent previous request and only restarts it if it is not running.
        Request previous = target.getRequest();
        if (previous != null) {
            requestManager.clear(previous);
        }
        Request request = new SingleRequest<>(context, model, options, transcodeClass, target, requestListeners);
        target.setRequest(request);
        requestManager.track(request);
        return target;
    }
}
