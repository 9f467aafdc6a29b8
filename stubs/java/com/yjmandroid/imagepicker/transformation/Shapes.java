/*
 * Part of the stand-in for the com.yjmandroid.imagepicker library (not served by any registry):
 * drawing helpers of its Glide transformations.
 */
package com.yjmandroid.imagepicker.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

final class Shapes {

    private Shapes() {
    }

    static Bitmap centerCrop(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, source, outWidth, outHeight);
    }

    /** The bitmap with the chosen corners rounded by radius pixels; the rest stays square. */
    static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius,
                               boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        float half = Math.min(radius, Math.min(w, h) / 2f);
        if (!topLeft) {
            canvas.drawRect(0, 0, half, half, paint);
        }
        if (!topRight) {
            canvas.drawRect(w - half, 0, w, half, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, h - half, half, h, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(w - half, h - half, w, h, paint);
        }
        return result;
    }
}
