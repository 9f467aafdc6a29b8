/*
 * Binds recommended users with their avatar, nickname and select mark. A row tap flips the item's
 * own select flag, updates the mark at once and notifies the listener. The selection lives in the
 * beans, so the host reads it back from the data.
 */
package com.yy.leopard.business.space.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.cose.response.RecommendedUserResponse;
import com.yy.leopard.business.space.inter.RecommendedSizeListener;

import java.util.ArrayList;

/**
 * Users recommended to a new user; a tap selects or unselects one and tells the listener.
 */
public class RecommendedUserAdapter extends BaseQuickAdapter<RecommendedUserResponse.SimpleUserInfoViewListBean, BaseViewHolder> {
    /**
     * Optional and set after construction; taps still toggle when it is null.
     */
    private RecommendedSizeListener recommendedSizeListener;

    public RecommendedUserAdapter(int layoutResId) {
        // Starts with an empty mutable list; the data arrives later from the host.
        super(layoutResId, new ArrayList<RecommendedUserResponse.SimpleUserInfoViewListBean>());
    }

    public void setRecommendedSizeListener(RecommendedSizeListener listener) {
        this.recommendedSizeListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecommendedUserResponse.SimpleUserInfoViewListBean item) {
        ContextUtils.getInstance().loadImage(mContext, item.getUserIcon(), (ImageView) helper.getView(R.id.iv_user_icon),
                R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        helper.setText(R.id.tv_nickname, item.getNickName());
        // Set from the model on every bind, so recycled rows show the current item's state.
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the bean, not only the view, keeps the choice when the row is rebound;
                // false becomes true and true becomes false.
                item.setSelect(!item.isSelect());
                // The mark is updated directly, with no notify call, so the row is not rebound
                // just for this change.
                helper.getView(R.id.iv_select).setSelected(item.isSelect());
                if (recommendedSizeListener != null) {
                    // The callback has no arguments, so the listener has to recount the selection
                    // from the adapter's data.
                    recommendedSizeListener.recommendedSizeListener();
                }
            }
        });
    }
}
