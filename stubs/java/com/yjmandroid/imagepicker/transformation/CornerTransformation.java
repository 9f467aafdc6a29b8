/*
 * Stand-in for CornerTransformation of the com.yjmandroid.imagepicker library, which no registry
 * serves: a Glide transformation that centre-crops the picture and rounds some of its corners by
 * a radius given in dp. With cornerMode 0 the four flags name the corners that are rounded; with
 * any other mode they name the corners that stay square.
 */
package com.yjmandroid.imagepicker.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CornerTransformation extends BitmapTransformation {
    private static final String ID = "com.yjmandroid.imagepicker.transformation.CornerTransformation";
    private final float radiusPx;
    private final boolean topLeft;
    private final boolean topRight;
    private final boolean bottomLeft;
    private final boolean bottomRight;

    public CornerTransformation(Context context, int radiusDp, boolean topLeft, boolean topRight,
                                boolean bottomLeft, boolean bottomRight, int cornerMode) {
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        boolean round = cornerMode == 0;
        this.topLeft = topLeft == round;
        this.topRight = topRight == round;
        this.bottomLeft = bottomLeft == round;
        this.bottomRight = bottomRight == round;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = Shapes.centerCrop(pool, toTransform, outWidth, outHeight);
        return Shapes.roundCorners(pool, cropped, radiusPx, topLeft, topRight, bottomLeft, bottomRight);
    }

    private String key() {
        return ID + radiusPx + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
