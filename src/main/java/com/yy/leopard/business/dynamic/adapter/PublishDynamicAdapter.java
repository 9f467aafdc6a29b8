package com.yy.leopard.business.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;

import java.util.List;

/**
 * The media cells of the publish page: each picked picture, or the video's first frame with a play
 * mark, and the add cell (an item of type -1).
 */
public class PublishDynamicAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private static final int TYPE_ADD = -1;

    public PublishDynamicAdapter(List<ImageBean> data) {
        super(R.layout.item_publish_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView image = helper.getView(R.id.iv_publish_image);
        helper.getView(R.id.iv_publish_play).setVisibility(item.getType() == ImageBean.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        if (item.getType() == TYPE_ADD) {
            ContextUtils.getInstance().loadImageRes(mContext, R.mipmap.icon_publish_add, image);
        } else {
            ContextUtils.getInstance().loadImage(mContext,
                    item.getType() == ImageBean.TYPE_VIDEO ? item.getThumbnailPath() : item.getPath(), image);
        }
    }
}
