/*
 * Binds each cash card row with its amount and expiry text, and routes a tap on the use button to
 * the listener the host sets. The listener gets the card item itself, so the host decides what
 * using it means.
 */
package com.yy.leopard.business.space.adapter;

import android.view.View;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.inter.UseCashCardListener;
import com.yy.leopard.business.space.response.IntegralDetailResponse;

import java.util.List;

/**
 * My cash cards: the amount each withdraws, its expiry and a "use" button.
 */
public class CashCardAdapter extends BaseQuickAdapter<IntegralDetailResponse.CutInCards, BaseViewHolder> {
    /**
     * Optional and set after construction; it stays null until setUseCashCardListener is called.
     */
    private UseCashCardListener useCashCardListener;

    public CashCardAdapter(List<IntegralDetailResponse.CutInCards> data) {
        super(R.layout.item_cash_card, data);
    }

    public void setUseCashCardListener(UseCashCardListener listener) {
        this.useCashCardListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralDetailResponse.CutInCards item) {
        // Both the amount and the expiry date are the served values with fixed text around them;
        // expireTime is not formatted here.
        helper.setText(R.id.tv_money, item.getMoney() + "元")
                .setText(R.id.tv_expire_time, "有效期至 " + item.getExpireTime());
        // A new click listener is attached on every bind because row views are recycled. Each one
        // captures the item of its current bind.
        helper.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at tap time, so a listener set after binding still takes
                // effect.
                if (useCashCardListener != null) {
                    useCashCardListener.useCashCardListener(item);
                }
            }
        });
    }
}
