// Stand-in for com.bumptech.glide:glide 4: CenterInside, shrinks an image larger than the size to fit.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class CenterInside implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerInside(toTransform, outWidth, outHeight);
    }
}
