package com.yy.leopard.business.space.adapter;

import android.content.Context;

import com.renmevo.engine.core.adapter.BaseMultiItemQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.SignInDayList;

import java.util.List;

/**
 * The days of the sign-in week; the last day has its own wide cell. A tap on a day is a child
 * click (cl_main, or cl_main_last for the last day).
 */
public class SignInAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SignInAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_sign_in_day);
        addItemType(1, R.layout.item_sign_in_day_last);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        SignInDayList day = (SignInDayList) entity;
        helper.setText(R.id.tv_day, day.getDayDes())
                .setText(R.id.tv_reward, day.getRewardDes())
                .setText(R.id.tv_state, stateText(day.getSignInStatus()))
                .addOnClickListener(entity.getItemType() == 1 ? R.id.cl_main_last : R.id.cl_main);
    }

    /** The label of a day: 1 sign in, 2 signed (publish for more), 3 double it, 4 done. */
    static String stateText(int status) {
        switch (status) {
            case 1:
                return "签到";
            case 2:
                return "发动态领更多";
            case 3:
                return "奖励翻倍";
            case 4:
                return "已签到";
            default:
                return "";
        }
    }
}
