/*
 * Binds each user of a recommend task: avatar, nickname, and the choose mark taken from the item's
 * isChoose. A row tap is registered as a child click on cl_main, so the host toggles the choice
 * and rebinds.
 */
package com.yy.leopard.business.space.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.user.bean.ExpandSimpleUserinfo;

import java.util.List;

/**
 * Users of a recommend task with their chosen mark; a tap on a row is a child click (cl_main).
 */
public class RecommendTaskUserAdapter extends BaseQuickAdapter<ExpandSimpleUserinfo, BaseViewHolder> {
    /**
     * Kept from the constructor and used for image loading in place of the adapter's own context.
     */
    private final Context context;

    public RecommendTaskUserAdapter(Context context, int layoutResId, List<ExpandSimpleUserinfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpandSimpleUserinfo item) {
        // The same default woman icon is passed for both fallback image slots.
        ContextUtils.getInstance().loadImage(context, item.getUserIcon(), (ImageView) helper.getView(R.id.iv_user_icon),
                R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        helper.setText(R.id.tv_nickname, item.getNickName()).addOnClickListener(R.id.cl_main);
        // The selected state is set on every bind from the model, so recycled rows never keep
        // another user's mark.
        helper.getView(R.id.iv_choose).setSelected(item.isChoose());
    }
}
