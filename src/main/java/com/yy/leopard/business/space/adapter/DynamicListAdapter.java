/*
 * Binds one post per row: the texts, the like count and icon, and the media block. It hides all
 * three media layouts, and then, when files exist, hands every media view and the file list to
 * ImageUtils.showMediaFiles along with a kind flag. Clicks on the media views, the row and the
 * like block are registered as child clicks for the host to handle.
 */
package com.yy.leopard.business.space.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.bean.usercenter.DynamicList;
import com.yy.leopard.comutils.ImageUtils;

import java.util.List;

/**
 * A user's posts: time, text, up to three pictures (or a video's first frame), likes and comments.
 * The picture views, the like block and the row itself report child clicks.
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicList, BaseViewHolder> {

    public DynamicListAdapter(Context context, int layoutResId, List<DynamicList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicList item) {
        List<MultiMediaBean> files = item.getDynamicFileList();
        // Only the first file decides video: its type must be 3. An empty or null list is never
        // video.
        boolean video = files != null && !files.isEmpty() && files.get(0).getType() == 3;
        helper.setText(R.id.tv_time, item.getCreateTimeView())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_square_list_praise, String.valueOf(item.getLikeNum()))
                .setText(R.id.tv_comment_num, "评论 " + item.getCommentsNum())
                .setImageResource(R.id.iv_square_list_praise, item.getLikeStatus() == 1 ? R.mipmap.icon_cose_like_already : R.mipmap.icon_cose_like)
                .setVisible(R.id.tv_content, item.getContent() != null && !item.getContent().isEmpty())
                .addOnClickListener(R.id.rl_media_one, R.id.iv_media_two_left, R.id.iv_media_two_right, R.id.iv_media_three_first,
                        R.id.iv_media_three_second, R.id.iv_media_three_third, R.id.rl_mytab_show, R.id.rl_square_list_praise);
        // All three media layouts are hidden on every bind because rows are recycled. Without
        // this, a post with no files could still show the previous row's pictures.
        helper.getView(R.id.layout_media_two).setVisibility(android.view.View.GONE);
        helper.getView(R.id.layout_media_three).setVisibility(android.view.View.GONE);
        helper.getView(R.id.rl_media_one).setVisibility(android.view.View.GONE);
        // With no files, the row returns here with every media layout still hidden.
        if (files == null || files.isEmpty()) {
            return;
        }
        // The kind flag passed is 3 for a video and 1 otherwise. The adapter's own mContext is
        // used here.
        ImageUtils.showMediaFiles(helper.getView(R.id.rl_mytab_show), helper.getView(R.id.rl_media_one),
                (ImageView) helper.getView(R.id.iv_media), helper.getView(R.id.iv_play),
                helper.getView(R.id.layout_media_two), (ImageView) helper.getView(R.id.iv_media_two_left),
                (ImageView) helper.getView(R.id.iv_media_two_right), helper.getView(R.id.layout_media_three),
                (ImageView) helper.getView(R.id.iv_media_three_first), (ImageView) helper.getView(R.id.iv_media_three_second),
                (ImageView) helper.getView(R.id.iv_media_three_third), files, video ? 3 : 1, mContext);
    }
}
