package com.yy.leopard.business.space.activity;

import android.content.Context;
import android.content.Intent;

import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.bean.usercenter.DynamicList;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one post of a user's post list, full screen (the photo viewer, started with the
 * post's pictures).
 */
public class DynamicImageBrowseActivity extends BigPhotoShowActivity {

    /** Shows the pictures of the post dynamicId in posts, from the index-th. */
    public static void openActivity(Context context, List<DynamicList> posts, String dynamicId, int index, long userId) {
        ArrayList<String> urls = new ArrayList<>();
        for (DynamicList post : posts) {
            if (post.getId().equals(dynamicId) && post.getDynamicFileList() != null) {
                for (MultiMediaBean file : post.getDynamicFileList()) {
                    urls.add(file.getFileUrl());
                }
            }
        }
        if (urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, DynamicImageBrowseActivity.class);
        intent.putStringArrayListExtra(DATA_KEY, urls);
        intent.putExtra(CURRENT_POSITION, Math.min(index, urls.size() - 1));
        intent.putExtra(WATERMARK_UID, String.valueOf(userId));
        context.startActivity(intent);
    }
}
