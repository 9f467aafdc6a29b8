/*
 * Declares the full set of loads an image loader offers, by resource id or by url, with optional
 * placeholder and error images, radius, crop ratio, corners or blur, plus background and thumbnail
 * setters on plain views. ImageLoaderUtil holds one implementation and maps its own methods onto
 * some of these, so a signature changed here must also change in that implementation and in those
 * calls.
 */
package com.renmevo.engine.core.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The loads an image loader implementation (GlideImageLoader) performs. Pages reach them through
 * getInstance(), the ImageLoaderUtil entry.
 */
public interface ImageLoader {

    /**
     * A static interface method is not inherited by implementations, so it is reached only as
     * ImageLoader.getInstance(); it returns the same ImageLoaderUtil singleton.
     */
    static ImageLoaderUtil getInstance() {
        return ImageLoaderUtil.getInstance();
    }

    /**
     * Five ImageLoaderUtil methods that take a resource id land here: loadImage(int),
     * loadResource, loadImageRes, loadDrawable and loadLocalImage.
     */
    void loadResource(Context context, int res, ImageView imageView);

    void loadResourceCenterCrop(Context context, int res, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView);

    void loadLocalImage(Context context, String imagePath, ImageView imageView, int loadingImage, int loadErrorImage);

    void loadImageCenterCrop(Context context, String url, ImageView imageView);

    void loadImageDefault(Context context, String url, ImageView imageView);

    void loadNetImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage);

    /**
     * cropRatio is a float, so an ImageLoaderUtil.loadImage call with a sixth numeric argument
     * resolves to the overload that ends here.
     */
    void loadNetBitmapScaled(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, float cropRatio);

    /**
     * ImageLoaderUtil's five-argument url loads all come here, apart from loadCoverImage;
     * loadImageWithoutDefault passes 0 for both images.
     */
    void loadImageFixedSize(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage);

    void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes);

    void loadImageWithRadius(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, int radius);

    void loadCircleImage(Context context, String url, ImageView imageView);

    void loadCircleImageFixed(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage);

    void loadCircleImageDefault(Context context, String url, ImageView imageView);

    void loadCircleBitmap(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage);

    void loadResourceFixedSize(Context context, int res, ImageView imageView, int loadingImage, int loadErrorImage);

    void loadImageWithTransform(Context context, String url, ImageView imageView, int loadErrorImage, int transformType);

    void setBackgroundFromUrl(Context context, String url, View view);

    void setBackgroundFromResource(Context context, int resource, View view);

    void loadCornerImage(Context context, String url, ImageView imageView, int loadingImage, int radius,
                         boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft,
                         boolean cornerBottomRight, int cornerMode);

    void loadResourceCornerImage(Context context, int res, ImageView imageView, int loadingImage, int radius,
                                 boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft,
                                 boolean cornerBottomRight, int cornerMode);

    void setThumbnail(Context context, String url, View view);

    void loadBlurImage(Context context, String url, ImageView imageView);
}
