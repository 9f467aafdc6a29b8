/*
 * Shows her title image, avatar, name and a tip while the line is set up, then after LINK_TIME
 * hands over to the host FastQaActivity, which adds the opening question. The delayed step is
 * posted on the view in onCreateView and removed in onDestroyView, so it can only fire while the
 * view exists; subclasses such as PluralTransLinkFragment change only the tip.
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
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.boy.activity.FastQaActivity;

/**
 * The connecting screen before the 1v1 Q&A: her picture, avatar and name while the line is set up,
 * then the question step.
 */
public class TransLinkNewFragment extends Fragment {
    static final long LINK_TIME = 2500;
    /**
     * Runs from the view's message queue; the isAdded check keeps it off a detached fragment, and
     * the cast needs the host activity to be a FastQaActivity.
     */
    private final Runnable mNext = () -> {
        if (isAdded()) {
            ((FastQaActivity) getActivity()).addAskQuestion("极速脱单就要开始啦!");
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trans_link, container, false);
        // Precondition: the creator sets arguments holding the FastQaActivity image, icon and name
        // keys.
        Bundle args = getArguments();
        ContextUtils.getInstance().loadImage(getActivity(), args.getString(FastQaActivity.TITLE_IMG),
                (ImageView) view.findViewById(R.id.iv_title_img));
        ContextUtils.getInstance().loadAvatar(getActivity(), args.getString(FastQaActivity.USER_ICON),
                (ImageView) view.findViewById(R.id.iv_icon), R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
        ((TextView) view.findViewById(R.id.tv_name)).setText(args.getString(FastQaActivity.USER_NAME));
        ((TextView) view.findViewById(R.id.tv_tip)).setText(getTip());
        view.postDelayed(mNext, LINK_TIME);
        return view;
    }

    protected String getTip() {
        return "正在为你们连线…";
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, while getView still returns the view, so a screen
        // left within the 2.5 s never starts the question step.
        getView().removeCallbacks(mNext);
        super.onDestroyView();
    }
}
