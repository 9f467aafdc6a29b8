package com.yy.leopard.business.square.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.square.bean.CommentBean;
import com.yy.leopard.comutils.ImageUtils;

import java.util.List;

/**
 * The comments under a post: writer's avatar and name, time, and the text ("回复 name:" before a
 * reply). Taps on the avatar are reported as child clicks.
 */
public class SquareCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public SquareCommentAdapter(List<CommentBean> data) {
        super(R.layout.item_square_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageUtils.loadAvatar(item.getSex(), item.getUserIcon(), mContext, (ImageView) helper.getView(R.id.iv_comment_head),
                R.mipmap.icon_man_default, R.mipmap.icon_woman_default);
        helper.setText(R.id.tv_comment_nickname, item.getNickName());
        helper.setText(R.id.tv_comment_time, item.getCreateTimeView());
        helper.setText(R.id.tv_comment_content, TextUtils.isEmpty(item.getToNickName())
                ? item.getContent() : "回复 " + item.getToNickName() + ":" + item.getContent());
        helper.addOnClickListener(R.id.iv_comment_head);
    }
}
