package com.yy.leopard.business.gift;

import android.os.Bundle;

import com.yy.leopard.R;

/**
 * The "gift sent" confirmation of the quick Q&A send panel: the gift lights up; a tap closes it.
 */
public class GiftSendedLightDialog extends GiftSendedDialog {

    public static GiftSendedLightDialog newInstance(String giftImg) {
        GiftSendedLightDialog dialog = new GiftSendedLightDialog();
        Bundle args = new Bundle();
        args.putString(KEY_GIFT_IMG, giftImg);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    int getTipsText() {
        return R.string.im_gift_sended_light;
    }
}
