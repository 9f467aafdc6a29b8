/*
 * Stand-in for RoundTransformation of the com.yjmandroid.imagepicker library, which no registry
 * serves: a Glide transformation that centre-crops the picture and rounds all its corners by a
 * radius given in dp.
 */
package com.yjmandroid.imagepicker.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundTransformation extends BitmapTransformation {
    private static final String ID = "com.yjmandroid.imagepicker.transformation.RoundTransformation";
    private final float radiusPx;

    public RoundTransformation(Context context, int radiusDp) {
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = Shapes.centerCrop(pool, toTransform, outWidth, outHeight);
        return Shapes.roundCorners(pool, cropped, radiusPx, true, true, true, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
