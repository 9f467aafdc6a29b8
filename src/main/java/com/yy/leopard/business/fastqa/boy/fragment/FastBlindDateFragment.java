/*
 * Shows her avatar, name and waiting text, all read from the arguments the caller must supply.
 * exitDate puts up the exit dialog. Staying does nothing beyond closing the dialog, while leaving
 * first tells the server the session ended, through drama1V1End with her user id and the given
 * type, and then finishes the host activity.
 */
package com.yy.leopard.business.fastqa.boy.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;
import com.yy.leopard.business.fastqa.boy.dialog.FastBlindDateExitDialog;
import com.yy.leopard.business.fastqa.boy.model.FastBlindDateModel;
import com.yy.leopard.inter.CommonDialogListener;

/**
 * The blind-date waiting step: her avatar and name with the waiting text; leaving goes through the
 * exit question and ends the session on the server.
 */
public class FastBlindDateFragment extends Fragment {
    private FastBlindDateModel mModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model is scoped to this fragment, so it lives only as long as the fragment does.
        mModel = ViewModelProviderHelper.getViewModel(this, FastBlindDateModel.class);
        View view = inflater.inflate(R.layout.fragment_trans_link, container, false);
        // The arguments must be set before the fragment is shown; null arguments would fail on the
        // next line.
        Bundle args = getArguments();
        // The default woman avatar serves both while loading and when loading fails.
        ContextUtils.getInstance().loadAvatar(getActivity(), args.getString(FastQaActivity.USER_ICON),
                (ImageView) view.findViewById(R.id.iv_icon), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        ((TextView) view.findViewById(R.id.tv_name)).setText(args.getString(FastQaActivity.USER_NAME));
        ((TextView) view.findViewById(R.id.tv_tip)).setText(args.getString(FastQaActivity.DATE_WAIT_CONTENT));
        return view;
    }

    /**
     * type is passed unchanged to drama1V1End, so its meaning is the server's.
     */
    public void exitDate(final int type) {
        FastBlindDateExitDialog dialog = new FastBlindDateExitDialog();
        dialog.setCommonDialogListener(new CommonDialogListener() {
            // Staying needs no action, since the dialog has already closed itself.
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // The end request is sent before finishing, so the host closes even though the
                // answer is not awaited.
                mModel.drama1V1End(getArguments().getString(FastQaActivity.USER_ID), type);
                getActivity().finish();
            }
        });
        dialog.show(getFragmentManager());
    }
}
