// Stand-in for com.bumptech.glide:glide 4: CenterCrop, scales the image to fill the size and crops
// the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class CenterCrop implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(toTransform, outWidth, outHeight);
    }
}
