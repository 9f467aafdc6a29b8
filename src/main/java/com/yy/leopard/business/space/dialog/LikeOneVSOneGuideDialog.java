/*
 * Builds a two-button dialog from a liking card. The card's yes and no labels become the buttons,
 * and its nickname and welcome line become the text. Each button logs the choice to analytics
 * before acting on it.
 */
package com.yy.leopard.business.space.dialog;

import android.support.v4.app.DialogFragment;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.msg.favor.FavorCardLikeBean;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

/**
 * Shown to a man when a woman who liked him comes up: "yes" opens her space, where the
 * one-to-one game starts.
 */
public class LikeOneVSOneGuideDialog extends ContentTwoButtonDialog {

    public static LikeOneVSOneGuideDialog newInstance(final FavorCardLikeBean card) {
        final LikeOneVSOneGuideDialog dialog = new LikeOneVSOneGuideDialog();
        // A null welcome line becomes an empty second line instead of the text "null".
        dialog.setArguments(createArguments(card.getPopWindowYesButton(), card.getPopWindowNoButton(),
                card.getNickName() + "喜欢了你\n" + (card.getWelcomeDescribe() == null ? "" : card.getWelcomeDescribe())));
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm(DialogFragment d) {
                UmsAgentApiManager.clickLikeTo1v1();
                // The source constant tells the space page that it was opened from this card.
                OtherSpaceActivity.openActivity(d.getActivity(), card.getUserId(), OtherSpaceActivity.SOURCE_ONE_V_ONE_CARD);
                d.dismiss();
            }

            @Override
            public void onCancel(DialogFragment d) {
                UmsAgentApiManager.clickNotLikeTo1v1();
                d.dismiss();
            }
        });
        return dialog;
    }
}
