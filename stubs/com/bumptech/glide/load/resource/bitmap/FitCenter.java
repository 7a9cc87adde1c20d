// Stand-in for com.bumptech.glide:glide 4: FitCenter, scales the image to fit inside the size.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class FitCenter implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(toTransform, outWidth, outHeight);
    }
}
