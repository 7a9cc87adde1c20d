// Stand-in for jp.wasabeef:glide-transformations 4 (AAR-only): CropCircleWithBorderTransformation, the
// part the app calls: a circle crop with a ring of the given width and colour drawn on its edge.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropCircleWithBorderTransformation implements Transformation<Bitmap> {
    private final int borderSize;
    private final int borderColor;

    public CropCircleWithBorderTransformation(int borderSize, int borderColor) {
        this.borderSize = borderSize;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Context context, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.circleCrop(toTransform, outWidth, outHeight);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderSize);
        paint.setAntiAlias(true);
        float size = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - borderSize / 2f, paint);
        canvas.setBitmap(null);
        return bitmap;
    }
}
