/*
 * Reward dialog built by newInstance, which carries the values in the fragment arguments;
 * onCreateView reads them back to form one line of text.
 */
package com.yy.leopard.business.fastqa.girl.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;

/**
 * The reward of a passed answer: the points got and what they are worth.
 */
public class QaAnswerSuccessDialog extends BaseDialogFragment {

    /** showWorth: whether the money the points are worth is told too. */
    public static QaAnswerSuccessDialog newInstance(int integralNum, String moneyNum, boolean showWorth) {
        QaAnswerSuccessDialog dialog = new QaAnswerSuccessDialog();
        Bundle args = new Bundle();
        args.putInt("integralNum", integralNum);
        args.putString("moneyNum", moneyNum);
        args.putBoolean("showWorth", showWorth);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fast_blind_date, container, false);
        Bundle args = getArguments();
        // Example: 50 points, moneyNum "0.5" and showWorth true give 回答通过，获得50积分（约0.5元）; with
        // showWorth false the part in brackets is left out.
        String text = "回答通过，获得" + args.getInt("integralNum") + "积分";
        if (args.getBoolean("showWorth")) {
            text += "（约" + args.getString("moneyNum") + "元）";
        }
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        TextView ok = view.findViewById(R.id.btn_confirm);
        ok.setText("知道了");
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved.
        ok.setOnClickListener(v -> dismissAllowingStateLoss());
        // Hiding the layout's cancel button leaves confirm as the only button.
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        return view;
    }
}
