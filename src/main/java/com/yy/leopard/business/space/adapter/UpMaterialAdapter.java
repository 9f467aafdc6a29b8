package com.yy.leopard.business.space.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures (or the video) picked for a collect task, followed by an add entry (an item of
 * type -1) while more may be added.
 */
public class UpMaterialAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private static final int TYPE_ADD = -1;
    private final int type;

    /** type: UpMaterialActivity.TYPE_PHOTO or TYPE_VIDEO. */
    public UpMaterialAdapter(@Nullable List<ImageBean> data, int type) {
        super(R.layout.item_up_material, data);
        this.type = type;
    }

    /** Shows the items, with the add entry after them when withAdd. */
    public void setNewData(List<ImageBean> items, boolean withAdd) {
        List<ImageBean> data = new ArrayList<>(items);
        if (withAdd) {
            ImageBean add = new ImageBean();
            add.setType(TYPE_ADD);
            data.add(add);
        }
        setNewData(data);
    }

    /** The picked items, without the add entry. */
    public ArrayList<ImageBean> getSubData() {
        ArrayList<ImageBean> items = new ArrayList<>();
        for (ImageBean bean : getData()) {
            if (bean.getType() != TYPE_ADD) {
                items.add(bean);
            }
        }
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView image = helper.getView(R.id.iv_image);
        if (item.getType() == TYPE_ADD) {
            image.setImageResource(R.mipmap.icon_add_photo);
        } else {
            ContextUtils.getInstance().loadImage(mContext, item.getImagePath(), image);
        }
        helper.setVisible(R.id.iv_play, item.getType() != TYPE_ADD && type == 3);
    }
}
