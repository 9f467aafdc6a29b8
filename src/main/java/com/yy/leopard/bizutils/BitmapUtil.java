package com.yy.leopard.bizutils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Returns a copy of the bitmap scaled (with filtering) to exactly width x height pixels.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
