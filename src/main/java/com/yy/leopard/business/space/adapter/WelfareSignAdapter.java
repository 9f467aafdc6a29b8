package com.yy.leopard.business.space.adapter;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.SignInDayList;

import java.util.List;

/**
 * The sign-in week on the welfare centre's head, one small cell a day; a signed day is marked.
 * A tap on a day is a child click.
 */
public class WelfareSignAdapter extends BaseQuickAdapter<SignInDayList, BaseViewHolder> {

    public WelfareSignAdapter(List<SignInDayList> data) {
        super(R.layout.item_welfare_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInDayList item) {
        helper.setText(R.id.tv_day, item.getDayDes())
                .setText(R.id.tv_reward, item.getRewardDes())
                .addOnClickListener(R.id.cl_sign);
        helper.getView(R.id.iv_state).setSelected(item.getSignInStatus() >= 2);
    }
}
