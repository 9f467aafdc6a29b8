package com.yy.leopard.business.square;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.widget.FullScreenVideoAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the square lists: opening a post's media, and how far a list has scrolled.
 */
public class SquareUtils {
    private static final int TYPE_VIDEO = 3;

    /**
     * Opens the post's media at index: a video in the full-screen player, pictures in the photo
     * viewer (all of them, starting at index, watermarked with uid).
     */
    public static void showBigPhoto(Activity context, List<MultiMediaBean> files, int index, String uid) {
        if (files == null || files.isEmpty()) {
            return;
        }
        if (files.get(0).getType() == TYPE_VIDEO) {
            FullScreenVideoAct.openActivity(context, files.get(0).getFileUrl(), files.get(0).getFirstImagePath());
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (MultiMediaBean file : files) {
            urls.add(file.getFileUrl());
        }
        BigPhotoShowActivity.openActivity(context, urls, Math.min(index, urls.size() - 1), uid);
    }

    /**
     * Scroll offset of a list whose rows all have the first visible row's height: rows above it
     * times that height, plus the part of it scrolled away.
     */
    public static int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisible = layoutManager.findViewByPosition(position);
        if (firstVisible == null) {
            return 0;
        }
        return position * firstVisible.getHeight() - firstVisible.getTop();
    }

    /**
     * Scroll offset of a list as the list itself measures it (rows of any height).
     */
    public static int getScollYDistance2(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }
}
