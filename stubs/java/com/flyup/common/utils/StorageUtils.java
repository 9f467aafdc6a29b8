/*
 * Stand-in for StorageUtils of the com.flyup common utils library, which no registry serves: the
 * app's root folder for its own files (the external files folder, or the internal one when there
 * is no external storage).
 */
package com.flyup.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
