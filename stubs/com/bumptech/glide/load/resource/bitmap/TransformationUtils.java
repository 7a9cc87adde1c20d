// Stand-in for com.bumptech.glide:glide 4: TransformationUtils, the bitmap operations the stand-in's
// transformations use (without Glide's bitmap pool).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class TransformationUtils {
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    private TransformationUtils() {
    }

    public static Bitmap centerCrop(Bitmap inBitmap, int width, int height) {
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (inBitmap.getWidth() * height > width * inBitmap.getHeight()) {
            scale = (float) height / inBitmap.getHeight();
            dx = (width - inBitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / inBitmap.getWidth();
            dy = (height - inBitmap.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return draw(inBitmap, width, height, matrix);
    }

    public static Bitmap fitCenter(Bitmap inBitmap, int width, int height) {
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        float scale = Math.min((float) width / inBitmap.getWidth(), (float) height / inBitmap.getHeight());
        int targetWidth = Math.round(scale * inBitmap.getWidth());
        int targetHeight = Math.round(scale * inBitmap.getHeight());
        if (inBitmap.getWidth() == targetWidth && inBitmap.getHeight() == targetHeight) {
            return inBitmap;
        }
        // The target size stays rounded here, while Glide truncates it before drawing: scale 0.5
        // on a 101-pixel width gives 51 pixels here and 50 in Glide.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return draw(inBitmap, targetWidth, targetHeight, matrix);
    }

    public static Bitmap centerInside(Bitmap inBitmap, int width, int height) {
        if (inBitmap.getWidth() <= width && inBitmap.getHeight() <= height) {
            return inBitmap;
        }
        return fitCenter(inBitmap, width, height);
    }

    public static Bitmap circleCrop(Bitmap inBitmap, int destWidth, int destHeight) {
        int destMinEdge = Math.min(destWidth, destHeight);
        float radius = destMinEdge / 2f;
        float scale = Math.max((float) destMinEdge / inBitmap.getWidth(),
                (float) destMinEdge / inBitmap.getHeight());
        float scaledWidth = scale * inBitmap.getWidth();
        float scaledHeight = scale * inBitmap.getHeight();
        float left = (destMinEdge - scaledWidth) / 2f;
        float top = (destMinEdge - scaledHeight) / 2f;
        Bitmap result = Bitmap.createBitmap(destMinEdge, destMinEdge, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, null, new RectF(left, top, left + scaledWidth, top + scaledHeight), paint);
        canvas.setBitmap(null);
        return result;
    }

    private static Bitmap draw(Bitmap inBitmap, int width, int height, Matrix matrix) {
        Bitmap.Config config = inBitmap.getConfig() != null ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(width, height, config);
        result.setHasAlpha(inBitmap.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(inBitmap, matrix, new Paint(PAINT_FLAGS));
        canvas.setBitmap(null);
        return result;
    }
}
