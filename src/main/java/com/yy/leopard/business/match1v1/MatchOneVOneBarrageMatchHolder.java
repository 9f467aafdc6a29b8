/*
 * Binds a MatchBarrage to an avatar view and a text view that are looked up once in the
 * constructor. The gift holder extends this class, calls this onBind first, then adds the gift
 * image.
 */
package com.yy.leopard.business.match1v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.widget.barrage.adapter.BarrageAdapter;

/**
 * A match line of the barrage: the avatar and the text.
 */
public class MatchOneVOneBarrageMatchHolder extends BarrageAdapter.BarrageViewHolder<MatchBarrage> {
    /**
     * Protected so the gift subclass can reach them.
     */
    protected final ImageView ivIcon;
    protected final TextView tvContent;

    public MatchOneVOneBarrageMatchHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @Override
    protected void onBind(MatchBarrage item) {
        // The same default man icon is passed for both image arguments, for every line whoever
        // sent it.
        ContextUtils.getInstance().loadAvatar(getItemView().getContext(), item.getUserIcon(), ivIcon,
                R.mipmap.icon_man_default, R.mipmap.icon_man_default);
        tvContent.setText(item.getContent());
    }
}
