/*
 * Shows the current user's profile summary in the female-styled header of the "me" tab and turns
 * taps on it into screen launches. initView inflates the layout and registers this holder as the
 * click listener for eight views. refreshView reads mBinding, so it has to run after initView; it
 * fills the avatar, review label, nickname, sex, age, constellation and coin figures from
 * getData(). Along the way updateUserData writes the server's avatar URL and review status into
 * the locally stored user when they differ. onClick dispatches by view id and starts nothing once
 * the activity is gone.
 */
package com.yy.leopard.business.space.holder;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;
import com.yy.leopard.business.space.MySpaceActivity;
import com.yy.leopard.business.space.activity.PointActivity;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.databinding.ItemMytabHeaderFemaleBinding;
import com.yy.leopard.entities.User;

public class TabmeWomenHeadHolder extends BaseHolder<UserCenterResponse> implements View.OnClickListener {

    /**
     * Used as both the placeholder and the error image for the avatar, and chosen again on every
     * refresh from the sex field.
     */
    private int defaultIcon = 0;

    private FragmentActivity mActivity;

    public TabmeWomenHeadHolder(FragmentActivity activity) {
        this.mActivity = activity;
    }

    private ItemMytabHeaderFemaleBinding mBinding;

    @Override
    protected View initView() {
        // The cast assumes BaseHolder's inflate returns the binding generated for this layout.
        mBinding = (ItemMytabHeaderFemaleBinding) inflate(R.layout.item_mytab_header_female);
        // Every registered view shares onClick, which tells them apart by view id.
        mBinding.parent.setOnClickListener(this);
        mBinding.ivSpaceOtherHead.setOnClickListener(this);
        mBinding.tvMePoint.setOnClickListener(this);
        mBinding.tvMePointDes.setOnClickListener(this);
        mBinding.tvTodayPoint.setOnClickListener(this);
        mBinding.tvTodayPointText.setOnClickListener(this);
        mBinding.ivGetPoint.setOnClickListener(this);
        mBinding.tvGetMoney.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void refreshView() {
        UserCenterResponse data = getData();
        // Only sex 0 gets the male default; 1 and any other value fall back to the female default
        // icon.
        defaultIcon = (data.getSex() == 0) ? R.mipmap.icon_man_default : R.mipmap.icon_woman_default;
        ContextUtils.getInstance().loadImage(UIUtils.getContext(), data.getUserIconUrl(), mBinding.ivSpaceOtherHead, defaultIcon, defaultIcon);
        // Runs before the text fields are filled, so the locally stored avatar matches what the
        // header is about to show.
        updateUserData(data);
        // Icon status 0 shows the status label; any other value hides it.
        mBinding.tvIconStatus.setVisibility((data.getUserIconStatus() == 0) ? View.VISIBLE : View.GONE);
        mBinding.tvNickname.setText(data.getNickname());
        // Sex values other than 0 and 1 leave the sex icon and text as they were before this
        // refresh.
        if (data.getSex() == 0) {
            ContextUtils.getInstance().loadResource(UIUtils.getContext(), R.mipmap.iv_square_list_sex_boy, mBinding.ivSex);
            mBinding.tvSex.setText("男");
        } else if (data.getSex() == 1) {
            ContextUtils.getInstance().loadResource(UIUtils.getContext(), R.mipmap.iv_square_list_sex_girl_tab, mBinding.ivSex);
            mBinding.tvSex.setText("女");
        }
        // Zero or negative ages hide the label; 25 shows as "25岁".
        if (data.getAge() <= 0) {
            mBinding.tvAge.setVisibility(View.GONE);
        } else {
            mBinding.tvAge.setVisibility(View.VISIBLE);
            mBinding.tvAge.setText(data.getAge() + "岁");
        }
        // An empty or null constellation hides the label; otherwise "座" is appended to the server
        // text.
        if (TextUtils.isEmpty(data.getConstellation())) {
            mBinding.tvConstellation.setVisibility(View.GONE);
        } else {
            mBinding.tvConstellation.setVisibility(View.VISIBLE);
            mBinding.tvConstellation.setText(data.getConstellation() + "座");
        }
        // Without coin info, every coin, money and wallet view keeps its previous content.
        if (data.getUserCoinInfo() != null) {
            mBinding.tvMePoint.setText(data.getUserCoinInfo().getIntegral());
            mBinding.tvTodayPoint.setText(data.getUserCoinInfo().getTodayIntegral());
            // The string is parsed only for the comparison and shown as received: "0.00" hides the
            // label, "1.5" shows "约1.5元".
            if (Double.parseDouble(data.getUserCoinInfo().getCurrentMoney()) > 0) {
                mBinding.tvCurrentMoney.setText("约" + data.getUserCoinInfo().getCurrentMoney() + "元");
                mBinding.tvCurrentMoney.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvCurrentMoney.setVisibility(View.GONE);
            }
            // Status 1 shows the dot, the selected wallet icon and the highlight colour; any other
            // value resets all three, so each branch sets the same views.
            if (data.getUserCoinInfo().getIntegralStatus() == 1) {
                mBinding.vIntegralDot.setVisibility(View.VISIBLE);
                ContextUtils.getInstance().loadResource(UIUtils.getContext(), R.mipmap.icon_tabme_wallet_selected, mBinding.ivGetPoint);
                mBinding.tvGetMoney.setTextColor(UIUtils.getColor(R.color.color_C97AF0));
            } else {
                mBinding.tvGetMoney.setTextColor(UIUtils.getColor(R.color.color_8C909D));
                mBinding.vIntegralDot.setVisibility(View.GONE);
                ContextUtils.getInstance().loadResource(UIUtils.getContext(), R.mipmap.icon_tabme_wallet_normal, mBinding.ivGetPoint);
            }
        }
    }

    private void updateUserData(UserCenterResponse data) {
        // A sync is needed only when the URL or the review status differs from the stored user;
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(data.getUserIconUrl(), UserUtil.getUserHeadIcon()) || UserUtil.getUser().getIconStatus() != data.getUserIconStatus()) {
            // The new User carries only the icon URL and icon status.
            User user = new User();
            user.setUserIcon(data.getUserIconUrl());
            user.setIconStatus(data.getUserIconStatus());
            UserUtil.syncUserInfo(user);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when the activity is null or destroyed, so no screen is started from a
        // dead activity.
        if (mActivity != null && !mActivity.isDestroyed()) {
            switch (v.getId()) {
                case R.id.parent:
                    // Opens the current user's own space by passing the stored uid together with
                    // 1001.
                    MySpaceActivity.openActivity(mActivity, UserUtil.getUid(), 1001);
                    UmsAgentApiManager.clickPersonalHomePage();
                    break;
                case R.id.iv_space_other_head:
                    SettingUploadHeadActivity.openActivity(mActivity, 5);
                    break;
                case R.id.tv_me_point:
                case R.id.tv_me_point_des:
                    // Both point views record this event and then the today-point event below, so
                    // one tap logs two events before the welfare page opens.
                    UmsAgentApiManager.clickWodeyeWodejifen();
                    // falls through: the point entries also open the welfare page
                case R.id.tv_today_point_text:
                case R.id.tv_today_point:
                    WelfareActivity.openActivity(mActivity, 2);
                    UmsAgentApiManager.clickWodeyeJinrijifen();
                    break;
                case R.id.tv_get_money:
                // The wallet label and the wallet icon lead to the same page and log the same
                // event.
                case R.id.iv_get_point:
                    PointActivity.openActivity(mActivity, 7);
                    UmsAgentApiManager.clickWodeyeQvtixian();
                    break;
            }
        }
    }

}
