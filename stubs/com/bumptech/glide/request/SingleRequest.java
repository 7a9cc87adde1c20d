// Stand-in for com.bumptech.glide:glide 4: SingleRequest. Loads one model into one target, with no
// memory or disk cache: files, content/file/resource Uris, drawables and resource ids are decoded
// on the calling (main) thread; http(s) URLs are fetched on a background thread and the result is
// posted to the main thread. The transformation runs on the decoded bitmap.
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@SuppressWarnings("unchecked")
public final class SingleRequest<R> implements Request, SizeReadyCallback {
    private static final ExecutorService SOURCE_EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "glide-source-thread");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Handler mainHandler;

    private final Context context;
    private final Object model;
    private final BaseRequestOptions<?> requestOptions;
    private final Class<R> transcodeClass;
    private final Target<R> target;
    private final List<RequestListener<R>> requestListeners;
    private boolean cleared;

    public SingleRequest(Context context, Object model, BaseRequestOptions<?> requestOptions,
                         Class<R> transcodeClass, Target<R> target, List<RequestListener<R>> requestListeners) {
        this.context = context;
        this.model = model;
        this.requestOptions = requestOptions;
        this.transcodeClass = transcodeClass;
        this.target = target;
        this.requestListeners = requestListeners == null ? null : new ArrayList<>(requestListeners);
    }

    /**
     * Shows the placeholder before the size is asked for; Glide asks for the size first and shows
     * the placeholder only if the load has not already completed, so a synchronous result is never
     * overwritten.
     */
    @Override
    public void begin() {
        if (model == null) {
            onLoadFailed(new GlideException("Received null model"));
            return;
        }
        target.onLoadStarted(getPlaceholderDrawable());
        if (requestOptions.overrideWidth > 0 && requestOptions.overrideHeight > 0) {
            onSizeReady(requestOptions.overrideWidth, requestOptions.overrideHeight);
        } else {
            target.getSize(this);
        }
    }

    /**
     * Only sets a flag, so a load already on the source thread still runs to its end and its
     * result is dropped; Glide's clear also cancels the running load, releases any resource it
     * holds and calls the target's onLoadCleared with the placeholder.
     */
    @Override
    public void clear() {
        cleared = true;
    }

    @Override
    public void onSizeReady(final int width, final int height) {
        if (cleared) {
            return;
        }
        final GlideUrl url = toGlideUrl(model);
        if (url == null) {
            try {
                onResourceReady(load(null, width, height), DataSource.LOCAL);
            } catch (Exception e) {
                onLoadFailed(new GlideException("Failed to load resource", e));
            }
            return;
        }
        synchronized (SingleRequest.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        SOURCE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R resource = null;
                Exception error = null;
                try {
                    resource = load(url, width, height);
                } catch (Exception e) {
                    error = e;
                }
                final R result = resource;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            onLoadFailed(new GlideException("Failed to load resource", failure));
                        } else {
                            onResourceReady(result, DataSource.REMOTE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Streams are decoded at full size with no downsampling, unlike Glide, which decodes close to
     * the requested size; here width and height only reach the transformation and the drawing of
     * non-bitmap drawables.
     */
    private R load(GlideUrl url, int width, int height) throws Exception {
        Bitmap bitmap = null;
        Drawable drawable = null;
        if (url != null) {
            bitmap = decodeStream(openUrl(url));
        } else if (model instanceof Drawable) {
            drawable = (Drawable) model;
        } else if (model instanceof Integer) {
            drawable = context.getDrawable((Integer) model);
        } else if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof File) {
            bitmap = decodeStream(new FileInputStream((File) model));
        } else if (model instanceof Uri) {
            bitmap = decodeStream(context.getContentResolver().openInputStream((Uri) model));
        } else if (model instanceof String) {
            String path = (String) model;
            Uri uri = Uri.parse(path);
            bitmap = decodeStream(path.startsWith("/") || uri.getScheme() == null
                    ? new FileInputStream(path) : context.getContentResolver().openInputStream(uri));
        }
        if (drawable != null) {
            if (requestOptions.transformation == null && transcodeClass.isInstance(drawable)) {
                return (R) drawable;
            }
            bitmap = drawableToBitmap(drawable, width, height);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode " + model);
        }
        if (requestOptions.transformation != null) {
            bitmap = requestOptions.transformation.transform(context, bitmap,
                    width == Target.SIZE_ORIGINAL ? bitmap.getWidth() : width,
                    height == Target.SIZE_ORIGINAL ? bitmap.getHeight() : height);
        }
        if (transcodeClass.isInstance(bitmap)) {
            return (R) bitmap;
        }
        return (R) new BitmapDrawable(context.getResources(), bitmap);
    }

    private static GlideUrl toGlideUrl(Object model) {
        if (model instanceof GlideUrl) {
            return (GlideUrl) model;
        }
        if (model instanceof String || model instanceof Uri) {
            String url = model.toString();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return new GlideUrl(url);
            }
        }
        return null;
    }

    private InputStream openUrl(GlideUrl url) throws IOException {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(url);
        for (ModelLoader<GlideUrl, ?> loader : loaders) {
            Object data = loader.loadData(url);
            if (data instanceof InputStream) {
                return (InputStream) data;
            }
        }
        HttpURLConnection connection = (HttpURLConnection) url.toURL().openConnection();
        connection.setConnectTimeout(2500);
        connection.setReadTimeout(2500);
        int statusCode = connection.getResponseCode();
        if (statusCode / 100 != 2) {
            connection.disconnect();
            throw new IOException("Http request failed with status code: " + statusCode);
        }
        return connection.getInputStream();
    }

    private static Bitmap decodeStream(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            stream.close();
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    private void onResourceReady(R resource, DataSource dataSource) {
        if (cleared) {
            return;
        }
        boolean handled = false;
        if (requestListeners != null) {
            for (RequestListener<R> listener : requestListeners) {
                // isFirstResource is always passed as true, where Glide passes whether this is the
                // first resource the request delivers.
                handled |= listener.onResourceReady(resource, model, target, dataSource, true);
            }
        }
        if (!handled) {
            target.onResourceReady(resource);
        }
    }

    private void onLoadFailed(GlideException e) {
        if (cleared) {
            return;
        }
        boolean handled = false;
        if (requestListeners != null) {
            for (RequestListener<R> listener : requestListeners) {
                handled |= listener.onLoadFailed(e, model, target, true);
            }
        }
        if (!handled) {
            Drawable error = requestOptions.errorPlaceholder;
            if (error == null && requestOptions.errorId > 0) {
                error = context.getDrawable(requestOptions.errorId);
            }
            target.onLoadFailed(error != null ? error : getPlaceholderDrawable());
        }
    }

    private Drawable getPlaceholderDrawable() {
        if (requestOptions.placeholderDrawable == null && requestOptions.placeholderId > 0) {
            return context.getDrawable(requestOptions.placeholderId);
        }
        return requestOptions.placeholderDrawable;
    }
}
