package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates {@link GlideRequest} builders and keeps its
 * request options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NonNull
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every typed builder comes from here, which keeps the casts in asBitmap(), asDrawable() and in the
        // load helpers valid.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RequestBuilder asBitmap() {
        // This is a Bitmap builder with RequestManager.DECODE_TYPE_BITMAP applied through apply.
        return (GlideRequest<Bitmap>) as(Bitmap.class)
                .apply(RequestManager.DECODE_TYPE_BITMAP);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Stored options are always GlideOptions. Any other type is first copied into a new
        // GlideOptions, since that class's overrides cast their results to it.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Wrap other options in a GlideOptions instance
            super.setRequestOptions(new GlideOptions()
                    .applyOptions(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable model) {
        // This cast holds only if asDrawable() returns a GlideRequest; any other builder type throws
        // ClassCastException.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> loadUri(@Nullable Uri model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<Drawable> loadString(@Nullable String model) {
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }
}
