// Stand-in for com.bumptech.glide:glide 4: MultiTransformation, applies its transformations in order.
package com.bumptech.glide.load;

import android.content.Context;

public class MultiTransformation<T> implements Transformation<T> {
    private final Transformation<T>[] transformations;

    /**
     * Zero transformations are accepted and transform returns the input unchanged, whereas Glide's
     * constructor throws IllegalArgumentException.
     */
    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public T transform(Context context, T resource, int outWidth, int outHeight) {
        T transformed = resource;
        for (Transformation<T> transformation : transformations) {
            transformed = transformation.transform(context, transformed, outWidth, outHeight);
        }
        return transformed;
    }
}
