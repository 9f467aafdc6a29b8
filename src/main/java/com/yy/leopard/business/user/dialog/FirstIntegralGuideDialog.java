package com.yy.leopard.business.user.dialog;

/**
 * Tells a user that the first points were earned; closed by the
 * ACTION_CLOSE_FIRST_GET_INTEGRAL_DIALOG broadcast or its button.
 */
public class FirstIntegralGuideDialog extends SimpleContentDialog {

    @Override
    protected CharSequence getTitle() {
        return "恭喜获得积分";
    }

    @Override
    protected CharSequence getContent() {
        return "积分可在积分中心兑换礼物和提现";
    }
}
