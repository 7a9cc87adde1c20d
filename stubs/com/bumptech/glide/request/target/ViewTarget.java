// Stand-in for com.bumptech.glide:glide 4: ViewTarget, the part the stand-in uses. The view's
// current request is kept in a weak map (Glide keeps it in a view tag); the size is the view's
// laid-out size less padding, or the image's own size while the view has none.
package com.bumptech.glide.request.target;

import android.view.View;

import com.bumptech.glide.request.Request;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    private static final Map<View, Request> REQUESTS = new WeakHashMap<>();

    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        cb.onSizeReady(width > 0 ? width : SIZE_ORIGINAL, height > 0 ? height : SIZE_ORIGINAL);
    }

    @Override
    public void setRequest(Request request) {
        REQUESTS.put(view, request);
    }

    @Override
    public Request getRequest() {
        return REQUESTS.get(view);
    }
}
