/*
 * Binds feed avatars and the media area through Glide. showMediaFiles chooses one of three
 * prepared layouts (one, two or three images) from the file count and post type, and hides the
 * other two. It then loads each slot through loadMedia, which uses the cover path for a video and
 * the file URL otherwise, both center-cropped.
 */
package com.yy.leopard.comutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * 广场列表里的头像与图片/视频区
 */
public class ImageUtils {
    /** 动态的文件类型：视频 */
    private static final int FILE_TYPE_VIDEO = 3;

    /**
     * 圆形头像；加载中与失败时按性别显示默认头像（sex 0 男）
     */
    public static void loadAvatar(int sex, String url, Context context, ImageView imageView, int manDefault, int womanDefault) {
        // Any sex value other than 0 gets the woman default; the same drawable serves as both
        // placeholder and error image.
        int defaultRes = sex == 0 ? manDefault : womanDefault;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().circleCrop().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /**
     * 按文件个数显示一张、两张或三张图的布局（多于三张只显示前三张）；视频只显示封面和播放图标。
     * 没有文件时整个区域隐藏。
     */
    public static void showMediaFiles(View includeMedia, View rlMediaOne, ImageView ivMediaOne, View ivMediaPlay,
                                      View rlMediaTwo, ImageView ivMediaTwoLeft, ImageView ivMediaTwoRight,
                                      View rlMediaThree, ImageView ivMediaThreeFirst, ImageView ivMediaThreeSecond,
                                      ImageView ivMediaThreeThird, List<MultiMediaBean> files, int fileType,
                                      Context context) {
        if (files == null || files.isEmpty()) {
            includeMedia.setVisibility(View.GONE);
            return;
        }
        includeMedia.setVisibility(View.VISIBLE);
        // fileType describes the whole post, not each file, so a video post uses only the first
        // file.
        boolean isVideo = fileType == FILE_TYPE_VIDEO;
        // A video always uses the single layout, and images are capped at three: 5 images give 3
        // and 2 give 2. The list is non-empty here, so count is between 1 and 3.
        int count = isVideo ? 1 : Math.min(files.size(), 3);
        rlMediaOne.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        rlMediaTwo.setVisibility(count == 2 ? View.VISIBLE : View.GONE);
        rlMediaThree.setVisibility(count == 3 ? View.VISIBLE : View.GONE);
        // The play icon follows the post type, not the layout chosen.
        ivMediaPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The default branch covers count 3, the only value left after 1 and 2.
        switch (count) {
            case 1:
                // Only the single slot can load a video cover; the two- and three-image slots
                // always load getFileUrl.
                loadMedia(context, files.get(0), isVideo, ivMediaOne);
                break;
            case 2:
                loadMedia(context, files.get(0), false, ivMediaTwoLeft);
                loadMedia(context, files.get(1), false, ivMediaTwoRight);
                break;
            default:
                loadMedia(context, files.get(0), false, ivMediaThreeFirst);
                loadMedia(context, files.get(1), false, ivMediaThreeSecond);
                loadMedia(context, files.get(2), false, ivMediaThreeThird);
                break;
        }
    }

    private static void loadMedia(Context context, MultiMediaBean bean, boolean isVideo, ImageView imageView) {
        String url = isVideo ? bean.getFirstImagePath() : bean.getFileUrl();
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
