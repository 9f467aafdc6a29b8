/*
 * Renders a user introduction card from the message ext, parsed with fastjson into a
 * UserIntrouduceResponse. With user info present it shows the avatar, a sex icon with an age and
 * constellation line, as many interest tags as fit a rough width budget in a flow layout, and a
 * horizontal list of UGC video items when there are any. Taps on the avatar or the card body open
 * the sender's space page through onClick, while video item child clicks go to onItemChildClick,
 * which does nothing.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.msg.chat.adapter.UserTopCardVideoAdapter;
import com.yy.leopard.business.msg.chat.bean.UserIntrouduceResponse;
import com.yy.leopard.business.space.OtherSpaceActivity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.databinding.ChatItemUserinfoCardHolderBinding;
import com.yy.leopard.widget.flowlayout.FlowLayout;
import com.yy.leopard.widget.flowlayout.TagAdapter;
import com.yy.util.common.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatItemUserinfoCardHolder extends ChatBaseHolder<ChatItemUserinfoCardHolderBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TagAdapter<String> tagAdapter;
    /**
     * Reused across binds and cleared only when the new message has interests; when it has none
     * the tag view is simply hidden.
     */
    private List<String> tagList = new ArrayList<>();

    private List<MultiMediaBean> multiMediaBeans;
    private LayoutInflater inflater;
    private UserTopCardVideoAdapter userTopCardVideoAdapter;


    public ChatItemUserinfoCardHolder() {
        super(R.layout.chat_item_userinfo_card_holder);
    }

    @Override
    public void refreshView() {
        // When the data, the parsed response or its user info is missing, nothing is updated and
        // no click listeners are attached.
        if (getData() != null) {
            inflater = LayoutInflater.from(getActivity());

            UserIntrouduceResponse response = JSONObject.parseObject(getData().getExt(), UserIntrouduceResponse.class);

            if (response != null) {
                if (response.getSimpleUserInfoView() != null) {
                    ContextUtils.getInstance().loadImageWithDefault(getActivity(), response.getSimpleUserInfoView().getUserIcon(), ((ChatItemUserinfoCardHolderBinding) mBinding).ivHead, R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
                    // Sex 0 gets the boy icon and label; any other value gets the girl icon and
                    // label.
                    if (response.getSimpleUserInfoView().getSex() == 0) { //男
                        ((ChatItemUserinfoCardHolderBinding) mBinding).ivSex.setBackgroundResource(R.mipmap.iv_square_list_sex_boy);
                        ((ChatItemUserinfoCardHolderBinding) mBinding).tvInfo.setText("男 " + response.getSimpleUserInfoView().getAge() + "岁 " + response.getSimpleUserInfoView().getConstellation() + "座");
                    } else { // 女
                        ((ChatItemUserinfoCardHolderBinding) mBinding).ivSex.setBackgroundResource(R.mipmap.iv_square_list_sex_girl);
                        ((ChatItemUserinfoCardHolderBinding) mBinding).tvInfo.setText("女 " + response.getSimpleUserInfoView().getAge() + "岁 " + response.getSimpleUserInfoView().getConstellation() + "座");
                    }

                    if (!CollectionUtils.isEmpty(response.getUserIntersts())) {
                        tagList.clear();
                        // Each tag is costed as its character count times 11 plus 12 plus 8; for
                        // example three 4-character tags cost 64 each, 192 in all, and a fourth
                        // brings 256, which passes 210, so only three are kept.
                        int avergeLength = 0;
                        int textSize = 11;
                        int textPadding = 12;
                        int rightMargin = 8;

                        for (int i = 0; i < response.getUserIntersts().size(); i++) {
                            avergeLength = avergeLength + response.getUserIntersts().get(i).length() * textSize + textPadding + rightMargin;
                            // The loop stops at the first tag that goes over budget, so later
                            // shorter tags are dropped too.
                            if (avergeLength > 210) {
                                break;
                            }
                            tagList.add(response.getUserIntersts().get(i));
                        }

                        // One margin params object is shared by every tag view this adapter makes.
                        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        params.topMargin = UIUtils.dp2px(8);
                        params.rightMargin = UIUtils.dp2px(8);

                        tagAdapter = new TagAdapter<String>(tagList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = new TextView(UIUtils.getContext());
                                tv.setTextColor(Color.WHITE);
                                tv.setPadding(UIUtils.dp2px(5), UIUtils.dp2px(2), UIUtils.dp2px(5), UIUtils.dp2px(2));
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

                                StateListDrawable stateListDrawable = new StateListDrawable();
                                GradientDrawable _shape = new GradientDrawable();
                                // The fill colour is chosen by the tag's position through
                                // ColorUtil.getTagColor.
                                _shape.setColor(Color.parseColor(ColorUtil.getTagColor(position)));
                                _shape.setShape(GradientDrawable.RECTANGLE);
                                _shape.setCornerRadius(UIUtils.dp2px(4));

                                // An empty state set matches every state, so the rounded shape is
                                // used whether or not the tag is pressed.
                                stateListDrawable.addState(new int[]{}, _shape);

                                tv.setBackgroundDrawable(stateListDrawable);

                                tv.setText(s);
                                tv.setLayoutParams(params);
                                return tv;
                            }
                        };
                        ((ChatItemUserinfoCardHolderBinding) mBinding).flowTags.setVisibility(View.VISIBLE);
                        ((ChatItemUserinfoCardHolderBinding) mBinding).flowTags.setAdapter(tagAdapter);
                    } else {
                        ((ChatItemUserinfoCardHolderBinding) mBinding).flowTags.setVisibility(View.GONE);
                    }


                    // With no videos the list is hidden; otherwise a new horizontal layout manager
                    // and adapter are set on every bind.
                    if (CollectionUtils.isEmpty(response.getUgcViewList())) {
                        ((ChatItemUserinfoCardHolderBinding) mBinding).rvVideos.setVisibility(View.GONE);
                    } else {
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        //设置为横向滑动
                        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        ((ChatItemUserinfoCardHolderBinding) mBinding).rvVideos.setLayoutManager(linearLayoutManager);

                        // The adapter is given the video list, the activity and the sender id.
                        userTopCardVideoAdapter = new UserTopCardVideoAdapter(R.layout.item_chat_userinfo_card_video, response.getUgcViewList(), getActivity(), getData().getSendId());
                        ((ChatItemUserinfoCardHolderBinding) mBinding).rvVideos.setAdapter(userTopCardVideoAdapter);

                        userTopCardVideoAdapter.setOnItemChildClickListener(this);

                        ((ChatItemUserinfoCardHolderBinding) mBinding).rvVideos.setVisibility(View.VISIBLE);
                        ((ChatItemUserinfoCardHolderBinding) mBinding).rvVideos.setAdapter(userTopCardVideoAdapter);
                    }

                    ((ChatItemUserinfoCardHolderBinding) mBinding).ivHead.setOnClickListener(this);
                    ((ChatItemUserinfoCardHolderBinding) mBinding).clMain.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.cl_main:
                // The sender id is parsed as a long, which throws NumberFormatException if it is
                // not numeric; 31 is passed to openActivity as given.
                OtherSpaceActivity.openActivity(getActivity(), Long.parseLong(getData().getSendId()), 31);
                // The card tap is reported with the sender id and 1.
                UmsAgentApiManager.clickVideoInfoCard(getData().getSendId(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    }
}
