// Stand-in for com.bumptech.glide:glide 4: Transformation, the part the stand-in uses. It works on
// the decoded value itself (Glide wraps it in a Resource and pools bitmaps).
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> extends Key {

    T transform(Context context, T resource, int outWidth, int outHeight);
}
