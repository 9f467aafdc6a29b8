/*
 * Stand-in for TypeTransformation of the com.yjmandroid.imagepicker library, which no registry
 * serves: a Glide transformation chosen by number: TYPE_CIRCLE crops the picture to a circle,
 * TYPE_GRAY centre-crops it in greys; any other type only centre-crops.
 */
package com.yjmandroid.imagepicker.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class TypeTransformation extends BitmapTransformation {
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_GRAY = 2;
    private static final String ID = "com.yjmandroid.imagepicker.transformation.TypeTransformation";
    private final int type;

    public TypeTransformation(int type) {
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (type == TYPE_CIRCLE) {
            return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        }
        Bitmap cropped = Shapes.centerCrop(pool, toTransform, outWidth, outHeight);
        if (type != TYPE_GRAY) {
            return cropped;
        }
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(cropped, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeTransformation && ((TypeTransformation) o).type == type;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + type;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + type).getBytes(Charset.forName("UTF-8")));
    }
}
