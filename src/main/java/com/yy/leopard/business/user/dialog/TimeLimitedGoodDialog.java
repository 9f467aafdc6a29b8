/*
 * Offers two buttons. Confirm opens the member pay page with the pay-intercept source, and then
 * the base class closes the dialog.
 */
package com.yy.leopard.business.user.dialog;

import com.yy.leopard.business.pay.PayInterceptH5Activity;

/**
 * The limited-time offer, opened by the ACTION_OPEN_TIME_LIMITED_DIALOG broadcast: its button
 * opens the member pay page.
 */
public class TimeLimitedGoodDialog extends SimpleContentDialog {

    @Override
    protected CharSequence getTitle() {
        return "限时好货";
    }

    @Override
    protected CharSequence getContent() {
        return "会员限时特惠进行中，开通即享无限畅聊";
    }

    @Override
    protected CharSequence getConfirmText() {
        return "去看看";
    }

    @Override
    protected CharSequence getCancelText() {
        return "关闭";
    }

    @Override
    protected void onConfirm() {
        // getActivity is null once the fragment is detached, and confirm then only closes the
        // dialog.
        if (getActivity() != null) {
            PayInterceptH5Activity.openVIP(getActivity(), PayInterceptH5Activity.SOURCE_BUY_VIP_PAY_INTERCEPT);
        }
    }
}
