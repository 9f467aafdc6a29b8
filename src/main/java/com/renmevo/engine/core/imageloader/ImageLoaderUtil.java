/*
 * Forwards every public call, in one step, to the single loader it holds, and several names share
 * one target, so the choice of name only changes which loader method runs. The loadImage overloads
 * are told apart by their arguments: a url alone, a url with loading and error images, those plus
 * a crop ratio, or a resource id.
 */
package com.renmevo.engine.core.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The pages' entry for image loads: each call is handed to the image loader (GlideImageLoader).
 * Urls may be server urls or local file paths; loading/error images of 0 mean none.
 */
public class ImageLoaderUtil {

    /**
     * Created eagerly when the class is initialised, which the JVM does once, so getInstance needs
     * no locking and never returns null.
     */
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    /**
     * The only loader this class calls; it is fixed for the life of the process, so using another
     * loader means changing this line.
     */
    private final ImageLoader mLoader = new GlideImageLoader();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        mLoader.loadImage(context, url, imageView);
    }

    /**
     * Example: loadImage(ctx, url, view, loading, error) takes this path to loadImageFixedSize,
     * while adding a sixth argument such as 0.5f picks the next overload and loadNetBitmapScaled
     * instead.
     */
    public void loadImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadImageFixedSize(context, url, imageView, loadingImage, loadErrorImage);
    }

    public void loadImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, float cropRatio) {
        mLoader.loadNetBitmapScaled(context, url, imageView, loadingImage, loadErrorImage, cropRatio);
    }

    /**
     * An int in the second position selects this overload over the url ones; it and the next four
     * methods all reach loadResource.
     */
    public void loadImage(Context context, int res, ImageView imageView) {
        mLoader.loadResource(context, res, imageView);
    }

    public void loadResource(Context context, int res, ImageView imageView) {
        mLoader.loadResource(context, res, imageView);
    }

    public void loadImageRes(Context context, int res, ImageView imageView) {
        mLoader.loadResource(context, res, imageView);
    }

    public void loadDrawable(Context context, int res, ImageView imageView) {
        mLoader.loadResource(context, res, imageView);
    }

    public void loadLocalImage(Context context, int res, ImageView imageView) {
        mLoader.loadResource(context, res, imageView);
    }

    public void loadBackground(Context context, int res, View view) {
        mLoader.setBackgroundFromResource(context, res, view);
    }

    /**
     * The display methods behave exactly as the load methods with the same arguments.
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        mLoader.loadImage(context, url, imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadImageFixedSize(context, url, imageView, loadingImage, loadErrorImage);
    }

    /**
     * Avatars are cropped to a circle.
     */
    public void loadAvatar(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadCircleImageFixed(context, url, imageView, loadingImage, loadErrorImage);
    }

    public void displayAvatar(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadCircleImageFixed(context, url, imageView, loadingImage, loadErrorImage);
    }

    /**
     * The radius is forwarded unchanged, in whatever unit loadImageWithRadius expects.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, int radius) {
        mLoader.loadImageWithRadius(context, url, imageView, loadingImage, loadErrorImage, radius);
    }

    public void displayRoundImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, int radius) {
        mLoader.loadImageWithRadius(context, url, imageView, loadingImage, loadErrorImage, radius);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadImageFixedSize(context, url, imageView, loadingImage, loadErrorImage);
    }

    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadImageFixedSize(context, url, imageView, loadingImage, loadErrorImage);
    }

    public void loadImageWithDefault(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        mLoader.loadImageFixedSize(context, url, imageView, loadingImage, loadErrorImage);
    }

    public void loadImageWithoutDefault(Context context, String url, ImageView imageView) {
        // Same as loadImageWithDefault with 0 for both images, which the class comment gives as
        // none.
        mLoader.loadImageFixedSize(context, url, imageView, 0, 0);
    }

    /**
     * Cover images are centre-cropped to the view.
     */
    public void loadCoverImage(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        // Unlike the other five-argument url loads, this one goes to loadNetImage rather than
        // loadImageFixedSize.
        mLoader.loadNetImage(context, url, imageView, loadingImage, loadErrorImage);
    }
}
