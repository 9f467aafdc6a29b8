/*
 * Returns a "video" folder under the app's cache directory, creating it whenever it is missing.
 */
package com.yy.leopard.cache;

import com.yy.leopard.bizutils.UIUtils;

import java.io.File;

/**
 * 视频文件缓存目录（应用缓存目录下的 video）。
 */
public class VideoFileCache {
    private static File videoCache;

    /**
     * 缓存目录，第一次调用时创建
     */
    public static synchronized File getVideoCache() {
        // The File is built once; the existence check runs on every call so a deleted folder is
        // created again. Synchronized so concurrent first calls share one instance.
        if (videoCache == null) {
            videoCache = new File(UIUtils.getContext().getCacheDir(), "video");
        }
        if (!videoCache.exists()) {
            videoCache.mkdirs();
        }
        return videoCache;
    }
}
