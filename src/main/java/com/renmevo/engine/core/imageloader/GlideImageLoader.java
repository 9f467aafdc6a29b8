/*
 * Implements the ImageLoader operations on top of Glide. Every public entry point first checks
 * ContextUtils.isValid, builds a RequestOptions with placeholder, error drawable, caching and
 * shape, and starts a Glide request into an ImageView, a View background or a custom target.
 * Several convenience methods only pick default placeholder shapes and delegate to loadNetImage,
 * loadImageFixedSize, loadCircleImageFixed or loadCircleBitmap. Four loads attach a listener that
 * measures the first decoded image and, when isBitmapWithinLimit accepts its size, posts a second
 * request with a time-stamped signature; loadImageRetry posts its second request unconditionally.
 * loadNetBitmapScaled sends each decoded bitmap through cropBitmapByParams, which reads a focus
 * box from the URL's query parameters and decides whether and where to crop to a target aspect
 * ratio.
 */
package com.renmevo.engine.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.flyup.common.util.DisplayUtils;
import com.renmevo.engine.R;
import com.renmevo.engine.core.imageloader.listener.ImageRequestListener;
import com.yjmandroid.imagepicker.transformation.CornerTransformation;
import com.yjmandroid.imagepicker.transformation.RoundTransformation;
import com.yjmandroid.imagepicker.transformation.TypeTransformation;
import com.yy.util.util.BitmapUtils;
import com.yy.util.util.UrlUtil;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide 图片加载类
 */

public class GlideImageLoader implements ImageLoader {
    /**
     * Tag for the timing log written by loadBlurImage; it is public, static and not final, so
     * other code can replace it.
     */
    public static String LOG_TAG = "a";

    /**
     * Mode values for the third argument of isBitmapWithinLimit, which treats 0 as MODE_SQUARE.
     */
    public static final int MODE_SQUARE = 1; //图片内存算法：长*宽*2
    public static final int MODE_CIRCLE = 2; //图片内存算法：长*宽*4
    /**
     * Loads a drawable resource with no transformation and with both memory and disk caching
     * turned off, so every call decodes the resource again.
     */
    @Override
    public void loadResource(Context context, int res, ImageView imageView) {
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(context).load(res).apply(options).into(imageView);
    }

    /**
     * 加载本地资源
     *
     * @param context   上下文
     * @param res       要加载的图片资源Id
     * @param imageView imageView控件
     */
    @Override
    public void loadResourceCenterCrop(Context context, int res, ImageView imageView) {
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }
        // Same as loadResource but center-cropped to the view, still bypassing both caches.
        RequestOptions options=new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(context).load(res).apply(options).into(imageView);
    }

    /**
     * Network load with the same default shape as placeholder and error image; the request itself,
     * including the possible size-based reload, is made by loadNetImage.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        loadNetImage(context,url, imageView, R.drawable.shape_default_eaeaea, R.drawable.shape_default_eaeaea);
    }

    /**
     * imagePath must not be null because the File constructor rejects null, and with both caches
     * off each call reads and decodes the file again.
     */
    @Override
    public void loadLocalImage(Context context, String imagePath, ImageView imageView, int loadingImage, int loadErrorImage) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().centerCrop()
                .placeholder(loadingImage)
                .error(loadErrorImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//图片缓存策略
                .skipMemoryCache(true);

        Glide.with(context).load(new File(imagePath)).apply(options).into(imageView);
    }

    /**
     * 加载图片资源
     */
    @Override
    public void loadImageCenterCrop(Context context, String url, ImageView imageView){
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }
        // Differs from loadImage only in the error drawable, which is the circular default shape.
        loadNetImage(context, url, imageView, R.drawable.shape_default_eaeaea, R.drawable.shape_default_circle_eaeaea);
    }

    /**
     * Plain load through loadImageFixedSize: no crop, default caching and no listener, so no
     * second request is made.
     */
    @Override
    public void loadImageDefault(Context context, String url, ImageView imageView) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        loadImageFixedSize(context, url, imageView, R.drawable.shape_default_eaeaea, R.drawable.shape_default_eaeaea);
    }

    /**
     * Center-cropped network load. The listener returns false in both callbacks, so Glide still
     * shows the result or the error drawable itself, and on success the drawable's intrinsic size
     * decides, through reloadWithTimestampKey, whether a second request follows.
     */
    @Override
    public void loadNetImage(Context context, final String url, final ImageView imageView, int loadingImage,
                             int loadErrorImage) {
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }
        final RequestOptions options = new RequestOptions().centerCrop().placeholder(loadingImage)
                .error(loadErrorImage);

        Glide.with(context).load(url).apply(options).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource,
                                           boolean b) {
                // The cast holds because a request without asBitmap decodes to a Drawable;
                // intrinsic sizes are -1 for drawables without one, and such negative values pass
                // isBitmapWithinLimit.
                int width=((Drawable)o).getIntrinsicWidth();
                int height=((Drawable)o).getIntrinsicHeight();
                reloadWithTimestampKey(context, options, url, imageView, width, height, "loadNetImg");
                return false;
            }
        }).into(imageView);
    }

    /**
     * Issues the second request for loadNetImage, loadCircleImageFixed and loadCornerImage when
     * the first result is small enough. The work is posted through ContextHandler instead of being
     * started inside Glide's callback, and the new request carries no listener, so it cannot
     * trigger a further reload. The tag plus the current time becomes the request signature, which
     * is part of Glide's cache key, so the reload gets a key distinct from the first request's.
     */
    private static void reloadWithTimestampKey(final Context context, final RequestOptions options, final String url, final ImageView imageView, int width, int height, final String tag) {
        //图片宽高X图片类型色彩比X因子为合理内存阈值
        if(!isBitmapWithinLimit(width,height,0)){
            // With mode 0 the check passes only when width * height * 2 is below 1024 bytes, e.g.
            // 16x16 gives 512 and reloads, while 32x32 gives 2048 and returns here.
            return;
        }

        new ContextHandler(context).post(new ContextRunnable(context) {
            @Override
            public void run() {
                // The signature is set on the options object passed in by the caller, the same one
                // the first request was built from.
                options.signature(new ObjectKey(tag + System.currentTimeMillis()));
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        });
    }

    /**
     * Loads the URL as a Bitmap into custom targets instead of the view, so the view receives
     * whatever cropBitmapByParams makes of it for the target height-to-width cropRatio. With no
     * centerCrop and no size on the targets, the bitmap arrives at its original size.
     */
    @Override
    public void loadNetBitmapScaled(Context context, final String url, final ImageView imageView, int loadingImage,
                                    int loadErrorImage, final float cropRatio) {
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }

        final RequestOptions options = new RequestOptions()
                .placeholder(loadingImage)
                .error(loadErrorImage);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource,boolean b) {
                // asBitmap makes the listener's resource a Bitmap, so its pixel size, not a
                // drawable size, is checked.
                int width=((Bitmap)o).getWidth();
                int height=((Bitmap)o).getHeight();
                // The timestamped reload also passes through cropBitmapByParams.
                if(!isBitmapWithinLimit(width,height,0)){
                    return false;
                }
                // The reload uses a fresh SimpleTarget and no listener, so it runs at most once
                // per accepted first load, and the view is set twice: once from the first result
                // and once from the reloaded one.
                new ContextHandler(context).post(new ContextRunnable(context) {
                    @Override
                    public void run() {
                        options.signature(new ObjectKey("loadNetImg" + System.currentTimeMillis()));
                        Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                cropBitmapByParams(bitmap, imageView, cropRatio, url);
                            }
                        });
                    }
                });
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            // Receives the first result; returning false from the listener is what lets this
            // target get it.
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                cropBitmapByParams(bitmap, imageView, cropRatio, url);
            }
        });
    }

    /**
     * 保留比例 p 超过此值时不裁剪
     */
    private static final float MAX_RATIO_THRESHOLD = 0.4f;
    /**
     * 中心点位置比例下限，位于上下限之间时不裁剪
     */
    private static final float MIN_CROP_RATIO = 0.25f;
    /**
     * 中心点位置比例上限，超过时从末端裁剪
     */
    private static final float MAX_CROP_RATIO = 0.75f;
    private static final float CROP_EDGE_LOW = 0.25f;

    private static final float CROP_EDGE_HIGH = 0.75F;

    /**
     * 按地址中的 lx、ly、rx、ry、p 参数裁剪图片
     *
     * @param bitmap    原图
     * @param imageView 目标控件
     * @param ratio     目标高宽比，为0时不裁剪
     * @param url       带裁剪参数的地址
     */
    private static void cropBitmapByParams(@NonNull Bitmap bitmap, ImageView imageView, float ratio, String url) {
        // The scale type is set before any branch, so every outcome, cropped or not, is
        // center-cropped by the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //ratio为0代表原始数据
        if (ratio == 0f) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // UrlUtil.parse supplies the query parameters as string values by name; a missing name
        // leaves its value at 0, and a value that is not a number makes parseInt or parseFloat
        // throw out of this method, inside Glide's target callback.
        UrlUtil.UrlEntity entity = UrlUtil.parse(url);
        if (entity.params == null || entity.params.size() == 0) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        // lx, ly and rx, ry are the corners of a box measured in bitmap pixels, and p is a
        // kept-area proportion; all start at 0, so absent parameters fall through to the no-crop
        // check below.
        int lx = 0, ly = 0, rx = 0, ry = 0;
        float p = 0;
        if (entity.params.get("lx") != null) {
            lx = Integer.parseInt(entity.params.get("lx"));
        }
        if (entity.params.get("ly") != null) {
            ly = Integer.parseInt(entity.params.get("ly"));
        }
        if (entity.params.get("rx") != null) {
            rx = Integer.parseInt(entity.params.get("rx"));
        }
        if (entity.params.get("ry") != null) {
            ry = Integer.parseInt(entity.params.get("ry"));
        }
        if (entity.params.get("p") != null) {
            p = Float.parseFloat(entity.params.get("p"));
        }

        // An empty or inverted box, or p of exactly 0 or 1, leaves the image uncropped; since
        // missing parameters stay 0, a URL without rx or ry never crops.
        if (rx - lx <= 0 || ry - ly <= 0 || p == 0 || p == 1) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        //保留比例过大时不裁剪
        if (p > MAX_RATIO_THRESHOLD) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        int orginx = 0, orginy = 0, orgWidth = 0, orgHeight = 0;

        // x and y are the box center with integer halving, e.g. lx=800, rx=900 gives x=850.
        int x = lx + (rx - lx) / 2;
        int y = ly + (ry - ly) / 2;
        // ratio is the target's height/width. When it exceeds the bitmap's own height/width, the
        // bitmap is relatively wider, so width is cut and full height kept; otherwise height is
        // cut and full width kept. E.g. a 1000x500 bitmap with ratio 1.0 compares 1.0 > 0.5 and
        // crops sideways.
        if (ratio > (float) bitmap.getHeight() / bitmap.getWidth()) {
            //裁剪左右:
            if (x / (float) bitmap.getWidth() > MIN_CROP_RATIO && x / (float) bitmap.getWidth() < MAX_CROP_RATIO) {
                // A center strictly between a quarter and three quarters of the width is left
                // uncropped; exactly 0.25 or 0.75 still crops.
                imageView.setImageBitmap(bitmap);
                return;
            }

            orgHeight = bitmap.getHeight();
            // Kept width follows from the full height and the ratio: 500 / 1.0 = 500 in the
            // example.
            orgWidth = (int) (bitmap.getHeight() / ratio);
            // Every branch here gives 0, so a center at or below a quarter keeps the left edge,
            // and so does a center of exactly 0.75, which is not above MAX_CROP_RATIO.
            if (x / (float) bitmap.getWidth() < MIN_CROP_RATIO) {
                orginx = 0;
            } else if (x / (float) bitmap.getWidth() == MIN_CROP_RATIO) {
                orginx = 0;
            } else {
                orginx = 0;
            }
            if (x / (float) bitmap.getWidth() > MAX_CROP_RATIO) {
                // A center past three quarters keeps the right end: x=850 of 1000 is 0.85, giving
                // orginx = 1000 - 500 = 500, which keeps columns 500 to 999.
                orginx = (int) (bitmap.getWidth() - bitmap.getHeight() / ratio);
            }
            orginy = 0;

        } else {
            //裁剪上下:
            if (y / (float) bitmap.getHeight() > MIN_CROP_RATIO && y / (float) bitmap.getHeight() < MAX_CROP_RATIO) {
                // Same rule on the vertical axis, with y taken as a fraction of the bitmap height.
                imageView.setImageBitmap(bitmap);
                return;
            }
            // E.g. a 500x1000 bitmap with ratio 1.0 takes this branch because 1.0 is not above
            // 2.0, and keeps 500 of its 1000 rows.
            orgHeight = (int) (bitmap.getWidth() * ratio);
            orgWidth = bitmap.getWidth();
            orginx = 0;
            if (y / (float) bitmap.getHeight() < MIN_CROP_RATIO) {
                orginy = 0;
            } else if (y / (float) bitmap.getHeight() == MIN_CROP_RATIO) {
                orginy = 0;
            } else {
                orginy = 0;
            }
            // A center beyond three quarters keeps the bottom, here orginy = 1000 - 500 = 500;
            // otherwise the top is kept.
            if (y / (float) bitmap.getHeight() > MAX_CROP_RATIO) {
                //超过上限；修剪为上限：
                orginy = (int) (bitmap.getHeight() - bitmap.getWidth() * ratio);
            }
        }
        // Only this path replaces the bitmap; every earlier return shows the original.
        imageView.setImageBitmap(BitmapUtils.cropBitmapCustom(bitmap, orginx, orginy, orgWidth, orgHeight, true));
    }

    /**
     * Placeholder and error drawable only, with Glide's default caching and scaling;
     * loadImageDefault and loadImageWithPlaceholder both end here.
     */
    @Override
    public void loadImageFixedSize(final Context context, final String url, ImageView imageView, int loadingImage,
                                   final int loadErrorImage) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().placeholder(loadingImage)
                .error(loadErrorImage);

        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The caller chooses only the placeholder; the error drawable is always the default shape.
     */
    @Override
    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        loadImageFixedSize(context, url, imageView, placeholderRes, R.drawable.shape_default_eaeaea);
    }

    /**
     * RoundTransformation is built from the context and radius and is the only transformation set
     * in these options.
     */
    @Override
    public void loadImageWithRadius(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage, int radius) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().placeholder(loadingImage)
                .error(loadErrorImage)
                .transform(new RoundTransformation(context, radius));

        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Delegates to loadCircleImageFixed with the circular default shape for both placeholder and
     * error, so it inherits that method's size-based reload.
     */
    @Override
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        loadCircleImageFixed(context, url, imageView, R.drawable.shape_default_circle_eaeaea, R.drawable.shape_default_circle_eaeaea);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk. On
     * success the listener hands the drawable's intrinsic size to reloadWithTimestampKey with the
     * tag loadCircleImage.
     */
    @Override
    public void loadCircleImageFixed(final Context context, final String url, final ImageView imageView, int loadingImage,
                                     final int loadErrorImage) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        final RequestOptions options = RequestOptions.circleCropTransform()
                .circleCrop()
                .placeholder(loadingImage)
                .error(loadErrorImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                        int width=((Drawable)o).getIntrinsicWidth();
                        int height=((Drawable)o).getIntrinsicHeight();
                        reloadWithTimestampKey(context, options, url, imageView, width, height, "loadCircleImage");
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Unlike loadCircleImage, this path goes through loadCircleBitmap, which has no listener and
     * so never reloads.
     */
    @Override
    public void loadCircleImageDefault(Context context, String url, ImageView imageView) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        loadCircleBitmap(context, url, imageView, R.drawable.shape_default_circle_eaeaea, R.drawable.shape_default_circle_eaeaea);
    }

    /**
     * DiskCacheStrategy.DATA stores only the fetched source data on disk, so the circle crop is
     * redone from it on each decode; asDrawable states the default resource type explicitly.
     */
    @Override
    public void loadCircleBitmap(Context context, String url, ImageView imageView, int loadingImage, int loadErrorImage) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop()
                .placeholder(loadingImage)
                .error(loadErrorImage);

        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options).into(imageView);
    }

    /**
     * Circle-crops a drawable resource with both caches off, so the resource is decoded and
     * cropped anew on each call.
     */
    @Override
    public void loadResourceFixedSize(Context context, int res, ImageView imageView, int loadingImage, int loadErrorImage) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options = RequestOptions.circleCropTransform()
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(loadingImage)
                .error(loadErrorImage);

        Glide.with(context).load(res).apply(options).into(imageView);
    }


    /**
     * The view's current drawable, read at call time, serves as placeholder, so the old image
     * stays visible until the new one arrives; dontAnimate avoids a cross-fade between them.
     */
    @Override
    public void loadImageWithTransform(Context context, String url, ImageView imageView, int loadErrorImage, int transformType) {
        if(!ContextUtils.isValid(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.dontAnimate()
                .placeholder((imageView.getDrawable()))
                .error(loadErrorImage)
                .transform(new TypeTransformation(transformType));

        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A SimpleTarget with no size given receives the drawable at its original size, which is then
     * set as the view background and drawn over the view's bounds.
     */
    @Override
    public void setBackgroundFromUrl(Context context, String url, final View view) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        SimpleTarget<Drawable> target=new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        };
        Glide.with(context).load(url).into(target);
    }

    /**
     * Same as setBackgroundFromUrl, for a resource id.
     */
    @Override
    public void setBackgroundFromResource(Context context, int resource, final View view) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        SimpleTarget<Drawable> target=new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        };

        Glide.with(context).load(resource).into(target);
    }

    /**
     * Bitmap load with center-inside scaling and a CornerTransformation built from the radius, the
     * four corner flags and cornerMode; dontAnimate shows the result without a fade. The listener
     * passes the bitmap's pixel size to reloadWithTimestampKey with the tag loadCornerImg.
     */
    @Override
    public void loadCornerImage(final Context context, final String url, final ImageView imageView, int loadingImage,
                                int radius, boolean cornerTopLeft, boolean cornerTopRight,
                                boolean cornerBottomLeft, boolean cornerBottomRight, int cornerMode) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        final RequestOptions options = new RequestOptions().placeholder(loadingImage)
                .dontAnimate()
                .centerInside()
                .transform(new CornerTransformation(context, radius, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight, cornerMode));

        Glide.with(context)
                .asBitmap()
                .load(url).apply(options)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource,boolean b) {
                        int width=((Bitmap)o).getWidth();
                        int height=((Bitmap)o).getHeight();
                        reloadWithTimestampKey(context, options, url, imageView, width, height, "loadCornerImg");
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * 加载本地资源圆角图
     */
    @Override
    public void loadResourceCornerImage(Context context, int res, ImageView imageView, int loadingImage, int radius, boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight, int cornerMode) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        // Same corner transformation as loadCornerImage, but without center-inside scaling and
        // without a listener, so no reload follows.
        RequestOptions options = new RequestOptions().placeholder(loadingImage)
                .dontAnimate()
                .transform(new CornerTransformation(context, radius, cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight, cornerMode));
        Glide.with(context)
                .asBitmap()
                .load(res).apply(options).into(imageView);
    }

    /**
     * The view must be an ImageView, since the result is cast to one. The bitmap, decoded at
     * original size and cached on disk as source data only, is cropped to a 100dp by 100dp square
     * taken from its top-left corner.
     */
    @Override
    public void setThumbnail(Context context, String url, final View view) {
        if(!ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int height=bitmap.getHeight();
                int width=bitmap.getWidth();

                Bitmap bitmap_2= BitmapUtils.cropBitmapCustom(bitmap, 0, 0, DisplayUtils.dip2px(100),DisplayUtils.dip2px(100), true);
                ((ImageView)view).setImageBitmap(bitmap_2);
            }
        });
    }

    /**
     * The blur is applied inside Glide by BlurTransformation with radius 25 and sampling 1; the
     * target then scales the blurred bitmap to screen size and center-crops it to the view.
     */
    @Override
    public void loadBlurImage(final Context context, String url, final ImageView imageView) {
        // Taken before the context check, so the first logged figure spans the whole load from
        // this call to display.
        final long startTime=System.currentTimeMillis();

        if(!ContextUtils.isValid(context)) {
            return;
        }

        SimpleTarget<Bitmap> target=new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    long current=System.currentTimeMillis();
                    // zoomImg scales to the screen width and height before cropping, so dx and dy
                    // below are the surplus over the view's current size.
                    Bitmap bitmap=BitmapUtils.zoomImg(resource, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                    int dx=bitmap.getWidth()-imageView.getWidth();
                    int dy=bitmap.getHeight()-imageView.getHeight();

                    // Half the surplus on each side centers the crop: a 1080x1920 bitmap for a
                    // 1080x600 view gives dx=0 and dy=1320, and the crop starts at row 660.
                    bitmap=BitmapUtils.cropBitmapCustom(bitmap, dx / 2, dy / 2, imageView.getWidth(), imageView.getHeight(), true);

                    imageView.setImageBitmap(bitmap);
                    long end=System.currentTimeMillis();
                    // The first figure runs from the call to display; the second covers only the
                    // scale-and-crop step.
                    Log.e(LOG_TAG, "文件流传输+转位图时间：" +(end-startTime)+ "|位图缩放糊时间:" + (end - current));
                }catch (Throwable e){
                    if(e!=null&& !TextUtils.isEmpty(e.getMessage())){
                        Log.e(GlideImageLoader.class.getSimpleName(),e.getMessage());
                    }
                    imageView.setImageBitmap(resource);
                }
            }
        };

        RequestOptions options=new RequestOptions().transform(new BlurTransformation(25,1));

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Static variant that loads twice with no size check: after the first success it posts,
     * through ContextHandler, a second request with the same options and no signature, so it can
     * be served from cache under DiskCacheStrategy.DATA. The inner request has no listener, so it
     * does not repeat.
     */
    public static void loadImageRetry(final Context context, final String url, final ImageView imageView){
        if(!com.renmevo.engine.core.imageloader.ContextUtils.isValid(context)) {
            return;
        }
        RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(url).apply(options).listener(new ImageRequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                Log.e("TAG", "onLoadFailed");
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource,
                                           boolean b) {
                // The cast holds because the request is not asBitmap; the sizes are only logged.
                Log.e("TAG", "onResourceReady+getIntrinsicHeight:"+((Drawable)o).getIntrinsicHeight());
                Log.e("TAG", "onResourceReady+getIntrinsicWidth:"+((Drawable)o).getIntrinsicWidth());
                new ContextHandler(context).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).load(url).apply(options).into(imageView);
                    }
                });
                return false;
            }
        }).into(imageView);
    }

    /**
     * 图片合理大小算法
     * 取决于：宽、高、图片内存像素
     *
     * @param width       宽
     * @param height      高
     * @param thresholdMB 内存算法模式（MODE_SQUARE / MODE_CIRCLE），为0时按 MODE_SQUARE 计算
     */
    private static boolean isBitmapWithinLimit(int width, int height, int thresholdMB) {
        // Zero width or height counts as within the limit, so an unmeasured image still triggers
        // the reload in the callers.
        if (width == 0 || height == 0) {
            return true;
        }
        long result = 0;
        // A mode other than 0, MODE_SQUARE or MODE_CIRCLE matches no case and leaves result at 0,
        // which also passes.
        switch (thresholdMB == 0 ? MODE_SQUARE : thresholdMB) {
            case MODE_SQUARE:
                result = width * height * 2;
                break;
            case MODE_CIRCLE:
                result = width * height * 4;
        }
        // Integer division by 1024 makes the check true only for fewer than 1024 bytes: 20x20 in
        // square mode gives 800, then 0, so true; 32x32 gives 2048, then 2, so false. In circle
        // mode the cut falls at 256 pixels.
        result = result / 1024;
        return result < 1 ? true : false;
    }
}
