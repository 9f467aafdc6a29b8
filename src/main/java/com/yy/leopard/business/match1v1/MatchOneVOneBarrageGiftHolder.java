package com.yy.leopard.business.match1v1;

import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;

/**
 * A gift line of the barrage: as a match line, with the gift's image after the text.
 */
public class MatchOneVOneBarrageGiftHolder extends MatchOneVOneBarrageMatchHolder {
    private final ImageView ivGift;

    public MatchOneVOneBarrageGiftHolder(View itemView) {
        super(itemView);
        ivGift = itemView.findViewById(R.id.iv_gift);
    }

    @Override
    protected void onBind(MatchBarrage item) {
        super.onBind(item);
        ContextUtils.getInstance().loadImage(getItemView().getContext(), item.getGiftImg(), ivGift);
    }
}
