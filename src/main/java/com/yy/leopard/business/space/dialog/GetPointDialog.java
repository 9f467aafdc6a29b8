package com.yy.leopard.business.space.dialog;

import com.yy.leopard.business.msg.chat.bean.PushTipJurisdictionWindowView;

/**
 * Shown when a received gift was turned into points: what the gift brought and my points now.
 */
public class GetPointDialog extends PointRewardDialog {

    public static GetPointDialog newInstance(String rewardDescribe, int integralCount, int rewardIntegral,
                                             boolean successGetReward, PushTipJurisdictionWindowView tipView) {
        GetPointDialog dialog = new GetPointDialog();
        dialog.setTitle(successGetReward ? "收到礼物 +" + rewardIntegral + "积分" : "收到礼物");
        dialog.setNumber((rewardDescribe == null ? "" : rewardDescribe + "\n") + "当前积分：" + integralCount);
        return dialog;
    }
}
