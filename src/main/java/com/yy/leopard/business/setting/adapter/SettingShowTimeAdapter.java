package com.yy.leopard.business.setting.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.MultiMediaBean;

import java.util.List;

/**
 * The photos and videos of the user's "wonderful moments" strip on the profile edit page; a tap
 * on one opens the page that uploads new ones.
 */
public class SettingShowTimeAdapter extends BaseQuickAdapter<MultiMediaBean, BaseViewHolder> {
    private onNewItemClickListener onNewItemClickListener;

    public SettingShowTimeAdapter(int layoutResId, List<MultiMediaBean> data) {
        super(layoutResId, data);
    }

    public void setOnNewItemClickListener(onNewItemClickListener listener) {
        this.onNewItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMediaBean item) {
        ContextUtils.getInstance().loadImage(helper.itemView.getContext(), item.getFileUrl(), (ImageView) helper.getView(R.id.iv_show_time));
        // Type 3 is a video.
        helper.setVisible(R.id.iv_video_flag, item.getType() == 3);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewItemClickListener != null) {
                    onNewItemClickListener.onItemClick();
                }
            }
        });
    }

    public interface onNewItemClickListener {
        void onItemClick();
    }
}
