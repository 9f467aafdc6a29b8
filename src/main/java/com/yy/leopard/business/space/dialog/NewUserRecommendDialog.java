/*
 * Shows avatars for up to three recommended users from a NewUserRecommendBean passed in the
 * arguments, each with a selection mark that starts selected. Tapping an avatar or its mark flips
 * the mark and calls getUserIds. getUserIds brings the map of chosen IDs in line with the marks,
 * builds a comma-separated ID string, and enables confirm only while someone is chosen. Confirm
 * and close go to a CommonDialogListener set through setListener, or just dismiss the dialog when
 * none is set. The back key is logged but still passed on.
 */
package com.yy.leopard.business.space.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.business.space.bean.NewUserRecommendBean;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;

import java.util.HashMap;

public class NewUserRecommendDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Its enabled state is set only by getUserIds, from whether the map is empty.
     */
    private Button btn_confirm;
    /**
     * Keys are the chosen user IDs and every value is an empty string, so the map works as a set.
     * It lives across getUserIds calls and is changed in place rather than rebuilt.
     */
    private HashMap<Long, String> map = new HashMap<>();
    /**
     * Null if the arguments held no bean; initView then returns before any view is set up.
     */
    private NewUserRecommendBean bean;
    /**
     * The selected state of these three marks decides which users count as chosen.
     */
    private ImageView iv_user_icon_select_one;
    private ImageView iv_user_icon_select_two;
    private ImageView iv_user_icon_select_three;

    /**
     * The bean is stored as a Serializable so it comes back with the arguments when the fragment
     * is recreated.
     */
    public static NewUserRecommendDialog newInstance(NewUserRecommendBean bean) {
        NewUserRecommendDialog dialog = new NewUserRecommendDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_new_user_recommended, container, false);
        initView(contentView);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //关闭
                        UmsAgentApiManager.clickNewRecommendationClose();
                }
                // Returning false leaves the event to the dialog's default handling after the
                // close is logged, so this listener does not block the back key.
                return false;
            }
        });
        return contentView;
    }

    private void initView(View view) {
        // Requires arguments, as newInstance provides; a missing bean leaves the view without
        // text, images or click handlers.
        bean = (NewUserRecommendBean) getArguments().getSerializable("bean");
        if (bean == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_explain)).setText(bean.getExplain());
        ImageView iv_user_icon_one = view.findViewById(R.id.iv_user_icon_one);
        ImageView iv_user_icon_two = view.findViewById(R.id.iv_user_icon_two);
        ImageView iv_user_icon_three = view.findViewById(R.id.iv_user_icon_three);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        iv_user_icon_select_one = view.findViewById(R.id.iv_user_icon_select_one);
        iv_user_icon_select_two = view.findViewById(R.id.iv_user_icon_select_two);
        iv_user_icon_select_three = view.findViewById(R.id.iv_user_icon_select_three);
        // Every mark starts selected; the map of chosen IDs is only filled when getUserIds runs.
        iv_user_icon_select_one.setSelected(true);
        iv_user_icon_select_two.setSelected(true);
        iv_user_icon_select_three.setSelected(true);



        // Both the avatar and its mark are registered, because onClick treats them as one toggle;
        // IDs missing from the layout are skipped by addClick.
        addClick(this, view, R.id.btn_confirm,R.id.iv_user_icon_select_one,
                R.id.iv_user_icon_select_two,R.id.iv_user_icon_select_three
                ,R.id.iv_user_icon_one,R.id.iv_user_icon_two,R.id.iv_user_icon_three);
        // The list size decides how many avatars get an image; with 1 or 2 users the spare image
        // views become GONE. Any other size loads no avatar and hides nothing.
        switch (bean.getSimpleUserInfoViewList().size()) {
            case 1:
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(0).getUserIcon(), iv_user_icon_one, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                iv_user_icon_two.setVisibility(View.GONE);
                iv_user_icon_three.setVisibility(View.GONE);
                break;
            case 2:
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(0).getUserIcon(), iv_user_icon_one, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(1).getUserIcon(), iv_user_icon_two, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                iv_user_icon_three.setVisibility(View.GONE);
                break;
            case 3:
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(0).getUserIcon(), iv_user_icon_one, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(1).getUserIcon(), iv_user_icon_two, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                ContextUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                        bean.getSimpleUserInfoViewList().get(2).getUserIcon(), iv_user_icon_three, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                break;
        }
    }


    /**
     * Public, so code outside the dialog can read the chosen IDs; every call also updates the map
     * and the confirm button.
     */
    public String getUserIds() {

        // For each shown user, a selected mark puts the ID in the map and a cleared one removes
        // it. With three users and only the second mark cleared, the map ends up with the first
        // and third IDs.
        switch (bean.getSimpleUserInfoViewList().size()) {
            case 1:
                if(iv_user_icon_select_one.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(0).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(0).getUserId());
                }
                break;
            case 2:
                if(iv_user_icon_select_one.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(0).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(0).getUserId());
                }

                if(iv_user_icon_select_two.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(1).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(1).getUserId());
                }
                break;
            case 3:

                if(iv_user_icon_select_one.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(0).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(0).getUserId());
                }

                if(iv_user_icon_select_two.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(1).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(1).getUserId());
                }

                if(iv_user_icon_select_three.isSelected()) {
                    map.put(bean.getSimpleUserInfoViewList().get(2).getUserId(), "");
                }else {
                    map.remove(bean.getSimpleUserInfoViewList().get(2).getUserId());
                }
                break;
        }

        StringBuilder builder = new StringBuilder();

        // HashMap order is not list order, so the IDs can come out in any order. Each ID gets a
        // trailing comma and the last one is cut off: IDs 12 and 34 give "12,34" or "34,12".
        for (Long key : map.keySet()) {
            builder.append(key).append(",");
        }
        // Stays an empty string when no user is chosen.
        String userIds = "";
        if (0 != builder.length()) {
            int end = builder.length() - 1;
            userIds = builder.substring(0, end);
        }

        // Confirm is enabled only while at least one user is chosen.
        if(map.size()==0){
            btn_confirm.setEnabled(false);
        }else {
            btn_confirm.setEnabled(true);
        }


        return userIds;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to come before super.onActivityCreated, which sets the window
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //设置Dialog的各种属性
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明背景，去掉默认的白色背景
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置全屏
    }

    /**
     * Attaches one listener to each ID found under view; IDs not in the layout are skipped instead
     * of throwing.
     */
    protected void addClick(View.OnClickListener listener, View view, int... ids) {
        for (int id : ids) {
            if (null != view.findViewById(id))
                view.findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When null, confirm and close only dismiss the dialog; when set, closing is left to the
     * listener.
     */
    private CommonDialogListener listener;

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // The listener receives this dialog, so it can read getUserIds and decide
                    // whether to dismiss.
                    listener.onConfirm(this);
                } else {
                    this.dismiss();
                }
                break;
            // Avatar and mark share a case, so tapping either flips the same mark; getUserIds then
            // updates the map and the confirm button.
            case R.id.iv_user_icon_one:
            case R.id.iv_user_icon_select_one:
                iv_user_icon_select_one.setSelected(!iv_user_icon_select_one.isSelected());
                getUserIds();
                break;
            case R.id.iv_user_icon_two:
            case R.id.iv_user_icon_select_two:
                iv_user_icon_select_two.setSelected(!iv_user_icon_select_two.isSelected());
                getUserIds();
                break;
            case R.id.iv_user_icon_three:
            case R.id.iv_user_icon_select_three:
                iv_user_icon_select_three.setSelected(!iv_user_icon_select_three.isSelected());
                getUserIds();
                break;
            case R.id.close_btn:
                if (listener != null) {
                    listener.onCancel(this);
                } else {
                    this.dismiss();
                }
                break;

        }
    }
}
