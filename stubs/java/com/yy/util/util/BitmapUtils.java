/*
 * Stand-in for BitmapUtils of the maker's util library (com.yy.util), which no registry serves:
 * scaling and cropping bitmaps.
 */
package com.yy.util.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /** Scales the bitmap to exactly the given width and height. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Cuts the window (x, y, width, height) out of the bitmap; the window is clipped to the
     * bitmap's bounds. With recycle the source is recycled when a new bitmap was made.
     */
    public static Bitmap cropBitmapCustom(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        x = Math.max(0, Math.min(x, src.getWidth() - 1));
        y = Math.max(0, Math.min(y, src.getHeight() - 1));
        width = Math.max(1, Math.min(width, src.getWidth() - x));
        height = Math.max(1, Math.min(height, src.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(src, x, y, width, height);
        if (recycle && cropped != src && !src.isRecycled()) {
            src.recycle();
        }
        return cropped;
    }
}
