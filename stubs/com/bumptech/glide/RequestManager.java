// Stand-in for com.bumptech.glide:glide 4: RequestManager, the part the app calls. It starts the
// requests made through it and clears them when its activity is destroyed.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestManager implements LifecycleListener {
    protected static final RequestOptions DECODE_TYPE_BITMAP =
            (RequestOptions) RequestOptions.decodeTypeOf(Bitmap.class).lock();

    protected final Glide glide;
    protected final Context context;
    private final Lifecycle lifecycle;
    private final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    private RequestOptions requestOptions;

    /**
     * treeNode is ignored, and no connectivity monitor is registered; Glide uses one to restart
     * failed requests when the network returns.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.context = context;
        setRequestOptions(new RequestOptions());
        lifecycle.addListener(this);
    }

    protected synchronized void setRequestOptions(RequestOptions toSet) {
        requestOptions = (RequestOptions) toSet.clone().autoClone();
    }

    RequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    void track(Request request) {
        requests.add(request);
        request.begin();
    }

    void clear(Request request) {
        requests.remove(request);
        request.clear();
    }

    @Override
    public void onStart() {
        // The stand-in does not pause requests, so there is nothing to resume.
    }

    /**
     * Running requests are not paused here, unlike Glide, which pauses them in onStop until
     * onStart.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        for (Request request : new ArrayList<>(requests)) {
            request.clear();
        }
        requests.clear();
        lifecycle.removeListener(this);
    }
}
