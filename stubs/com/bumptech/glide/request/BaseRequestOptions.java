// Stand-in for com.bumptech.glide:glide 4 (needs androidx at run time): BaseRequestOptions, the
// part the app calls. Options are plain fields; apply() copies the ones that were set.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    private static final int PLACEHOLDER = 1;
    private static final int ERROR = 1 << 1;
    private static final int TRANSFORMATION = 1 << 2;
    private static final int DISK_CACHE_STRATEGY = 1 << 3;
    private static final int PRIORITY = 1 << 4;
    private static final int IS_CACHEABLE = 1 << 5;
    private static final int USE_ANIMATION_POOL = 1 << 6;
    private static final int OVERRIDE = 1 << 7;
    private static final int SIGNATURE = 1 << 8;
    private static final int RESOURCE_CLASS = 1 << 9;
    private static final int DOWNSAMPLE = 1 << 10;

    private int fields;
    Drawable placeholderDrawable;
    int placeholderId;
    Drawable errorPlaceholder;
    int errorId;
    Transformation<Bitmap> transformation;
    boolean isTransformationRequired;
    DiskCacheStrategy diskCacheStrategy;
    Priority priority = Priority.NORMAL;
    boolean isCacheable = true;
    boolean useAnimationPool;
    int overrideWidth = -1;
    int overrideHeight = -1;
    Key signature;
    Class<?> resourceClass = Object.class;
    DownsampleStrategy downsampleStrategy;
    Map<Option<?>, Object> options = new HashMap<>();
    protected boolean isLocked;
    private boolean isAutoCloneEnabled;

    public T skipMemoryCache(boolean skip) {
        isCacheable = !skip;
        fields |= IS_CACHEABLE;
        return selfOrThrowIfLocked();
    }

    public T useAnimationPool(boolean flag) {
        useAnimationPool = flag;
        fields |= USE_ANIMATION_POOL;
        return selfOrThrowIfLocked();
    }

    /**
     * Glide rejects a null strategy with a NullPointerException; this stub stores it, as priority,
     * signature, decode, downsample and set also do here.
     */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        fields |= DISK_CACHE_STRATEGY;
        return selfOrThrowIfLocked();
    }

    public T priority(Priority priority) {
        this.priority = priority;
        fields |= PRIORITY;
        return selfOrThrowIfLocked();
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        fields |= PLACEHOLDER;
        return selfOrThrowIfLocked();
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        fields |= PLACEHOLDER;
        return selfOrThrowIfLocked();
    }

    public T error(Drawable drawable) {
        errorPlaceholder = drawable;
        errorId = 0;
        fields |= ERROR;
        return selfOrThrowIfLocked();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorPlaceholder = null;
        fields |= ERROR;
        return selfOrThrowIfLocked();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        fields |= OVERRIDE;
        return selfOrThrowIfLocked();
    }

    public T signature(Key signature) {
        this.signature = signature;
        fields |= SIGNATURE;
        return selfOrThrowIfLocked();
    }

    public <Y> T set(Option<Y> option, Y value) {
        options.put(option, value);
        return selfOrThrowIfLocked();
    }

    public T decode(Class<?> resourceClass) {
        this.resourceClass = resourceClass;
        fields |= RESOURCE_CLASS;
        return selfOrThrowIfLocked();
    }

    public T downsample(DownsampleStrategy strategy) {
        downsampleStrategy = strategy;
        fields |= DOWNSAMPLE;
        return selfOrThrowIfLocked();
    }

    /**
     * Glide also sets the matching downsample strategy in each optional method; here only the
     * transformation and its not-required flag are recorded.
     */
    public T optionalCenterCrop() {
        return transform(new CenterCrop(), false);
    }

    public T optionalCenterInside() {
        return transform(new CenterInside(), false);
    }

    public T optionalFitCenter() {
        return transform(new FitCenter(), false);
    }

    public T transform(Transformation<Bitmap> transformation) {
        return transform(transformation, true);
    }

    public T transform(Transformation<Bitmap>... transformations) {
        if (transformations.length > 1) {
            return transform(new MultiTransformation<>(transformations), true);
        } else if (transformations.length == 1) {
            return transform(transformations[0]);
        }
        return selfOrThrowIfLocked();
    }

    protected T transform(Transformation<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        isTransformationRequired = isRequired;
        fields |= TRANSFORMATION;
        return selfOrThrowIfLocked();
    }

    public final boolean isTransformationSet() {
        return (fields & TRANSFORMATION) != 0;
    }

    public T apply(BaseRequestOptions<?> o) {
        if ((o.fields & PLACEHOLDER) != 0) {
            placeholderDrawable = o.placeholderDrawable;
            placeholderId = o.placeholderId;
        }
        if ((o.fields & ERROR) != 0) {
            errorPlaceholder = o.errorPlaceholder;
            errorId = o.errorId;
        }
        if ((o.fields & TRANSFORMATION) != 0) {
            transformation = o.transformation;
            isTransformationRequired = o.isTransformationRequired;
        }
        if ((o.fields & DISK_CACHE_STRATEGY) != 0) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if ((o.fields & PRIORITY) != 0) {
            priority = o.priority;
        }
        if ((o.fields & IS_CACHEABLE) != 0) {
            isCacheable = o.isCacheable;
        }
        if ((o.fields & USE_ANIMATION_POOL) != 0) {
            useAnimationPool = o.useAnimationPool;
        }
        if ((o.fields & OVERRIDE) != 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if ((o.fields & SIGNATURE) != 0) {
            signature = o.signature;
        }
        if ((o.fields & RESOURCE_CLASS) != 0) {
            resourceClass = o.resourceClass;
        }
        if ((o.fields & DOWNSAMPLE) != 0) {
            downsampleStrategy = o.downsampleStrategy;
        }
        fields |= o.fields;
        options.putAll(o.options);
        return selfOrThrowIfLocked();
    }

    @Override
    public T clone() {
        try {
            BaseRequestOptions<?> result = (BaseRequestOptions<?>) super.clone();
            result.options = new HashMap<>(options);
            result.isLocked = false;
            result.isAutoCloneEnabled = false;
            return (T) result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public T lock() {
        isLocked = true;
        return (T) this;
    }

    /**
     * In Glide, a setter on an auto-clone object works on a fresh clone. This stub only locks the
     * object, so any later setter or apply on it throws.
     */
    public T autoClone() {
        if (isLocked && !isAutoCloneEnabled) {
            throw new IllegalStateException(
                    "You cannot auto lock an already locked options object, try clone() first");
        }
        isAutoCloneEnabled = true;
        return lock();
    }

    protected final T selfOrThrowIfLocked() {
        if (isLocked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        return (T) this;
    }
}
