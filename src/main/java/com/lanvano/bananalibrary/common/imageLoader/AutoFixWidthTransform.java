/*
 * Glide bitmap transformation that scales an image to a fixed width while keeping its aspect
 * ratio, ignoring the outWidth and outHeight Glide passes in. It derives the height from the width
 * ratio, takes a bitmap of that size from the pool or allocates one, copies the alpha flag, and
 * draws the source through a uniform scale matrix. getId includes the width so results for
 * different widths are cached separately.
 */
package com.lanvano.bananalibrary.common.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class AutoFixWidthTransform extends BitmapTransformation {
    private final int targetWidth;

    public AutoFixWidthTransform(Context context, int targetWidth) {
        super(context);
        this.targetWidth = targetWidth;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Passing the input through avoids createBitmap, which throws for a width of zero or less.
        if (toTransform == null || targetWidth <= 0) {
            return toTransform;
        }
        int size = toTransform.getWidth();
        int originalHeight = toTransform.getHeight();
        // Example: a 400x300 source with targetWidth 200 gives ratio 0.5 and targetHeight 150; the
        // cast truncates, so a height of 333 becomes 166 rather than 166.5.
        final float ratio = (float) targetWidth / size;
        int targetHeight = (int) (originalHeight * ratio);
        // Create a bitmap backed by the pool we're pulling from, and the transform matrix
        // necessary to get an image of the proper shape in it.
        Bitmap.Config config = getSafeConfig(toTransform);
        Bitmap result = null;
        if (pool != null) {
            // A pooled bitmap of this size and config is reused when available; otherwise a new
            // one is allocated below.
            result = pool.get(targetWidth, targetHeight, config);
        }
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, config);
        }
        // Copies whether the source has alpha onto the result, so a recycled pooled bitmap does
        // not keep a stale alpha flag.
        TransformationUtils.setAlpha(toTransform, result);
        // Draw the Bitmap from the source onto the Bitmap we're returning using the matrix.
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        // getConfig can return null for bitmaps in a format Android does not map to a Config, in
        // which case ARGB_8888 is used.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
    @Override
    public String getId() {
        return "AutoFixWidthTransform.com.lanvano.library" + targetWidth;
    }
}
