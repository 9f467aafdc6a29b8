/*
 * Binds each wonderful moment or avatar page as one image, using the first-frame path for videos.
 * A play mark is shown only on videos. A tap opens just that item full screen through
 * SquareUtils.showBigPhoto, with the space owner's id passed as text.
 */
package com.yy.leopard.business.space.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.square.SquareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages on top of another user's space: the wonderful moments (a video shows its first
 * frame) and the avatar last. A tap opens the page full screen.
 */
public class SpaceWonderfulAdapter extends BaseQuickAdapter<MultiMediaBean, BaseViewHolder> {
    /**
     * The owner of the space, passed as a string to the full-screen viewer.
     */
    private final long userId;

    public SpaceWonderfulAdapter(List<MultiMediaBean> data, long userId) {
        super(R.layout.item_space_wonderful, data);
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiMediaBean item) {
        // Type 3 marks a video: the image loads from getFirstImagePath, while any other type loads
        // getFileUrl.
        boolean video = item.getType() == 3;
        ContextUtils.getInstance().loadImage(mContext, video ? item.getFirstImagePath() : item.getFileUrl(),
                (ImageView) helper.getView(R.id.iv_wonderful), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        // Set on every bind so a recycled row does not keep a play mark from a video.
        helper.setVisible(R.id.iv_play, video);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-element list at index 0, so only the tapped page is shown,
                // not its neighbours.
                List<MultiMediaBean> shown = new ArrayList<>();
                shown.add(item);
                // The cast needs the row's view context to be an Activity.
                SquareUtils.showBigPhoto((Activity) v.getContext(), shown, 0, String.valueOf(userId));
            }
        });
    }
}
