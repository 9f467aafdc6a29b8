/*
 * Holds the data behind the "me" tab. User-center and dynamic-list results arrive from the
 * TabMeRepository singleton and are copied into this model's LiveData; userCenter and
 * getDynamicList only start those loads. getItems builds the menu list once, with contents that
 * depend on sex. After that, the same list is changed in place: getAds inserts ad entries, and
 * refreshRedDot writes dot counts and posts the index it changed. Both read items directly, so
 * getItems must have run first. accountCenter strips default avatars from the visitor icon list
 * before posting it.
 */
package com.yy.leopard.business.space.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.viewmodel.BaseViewModel;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.fastqa.girl.bean.BestQaBean;
import com.yy.leopard.business.main.bean.RedDot;
import com.yy.leopard.business.main.response.RedDotResponse;
import com.yy.leopard.business.space.bean.SpaceItem;
import com.yy.leopard.business.space.inter.ITabMeItem;
import com.yy.leopard.business.space.repository.TabMeRepository;
import com.yy.leopard.business.space.response.AccountCenterResponse;
import com.yy.leopard.business.space.response.DynamicListResponse;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.business.square.bean.AdBean;
import com.yy.leopard.business.square.response.GetAdsResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.util.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabMeModel extends BaseViewModel {

    private MutableLiveData<UserCenterResponse> userCenterMutableLiveData;

    public MutableLiveData<UserCenterResponse> getUserCenterMutableLiveData() {
        return userCenterMutableLiveData;
    }

    private MutableLiveData<DynamicListResponse> dynamicListMutableLiveData;
    /**
     * Carries the index in items of an entry whose red-dot count was just updated.
     */
    private MutableLiveData<Integer> redDotData;

    public MutableLiveData<DynamicListResponse> getDynamicListMutableLiveData() {
        return dynamicListMutableLiveData;
    }

    public MutableLiveData<AccountCenterResponse> getmAccountCenterResponse() {
        return mAccountCenterResponse;
    }

    private MutableLiveData<AccountCenterResponse> mAccountCenterResponse;

    public MutableLiveData<Integer> getRedDotData() {
        return redDotData;
    }

    /**
     * Built once by getItems and then edited in place, so anyone holding the returned list sees
     * later ad insertions and dot counts.
     */
    private List<SpaceItem> items;

    @Override
    protected void onCreate() {
        userCenterMutableLiveData = new MutableLiveData<>();
        dynamicListMutableLiveData = new MutableLiveData<>();
        mAccountCenterResponse = new MutableLiveData<>();
        redDotData = new MutableLiveData<>();
        TabMeRepository.getInstance().getUserCenterMutableLiveData().observe(this,
                new Observer<UserCenterResponse>() {
                    @Override
                    public void onChanged(@Nullable UserCenterResponse userCenterResponse) {
                        userCenterMutableLiveData.setValue(userCenterResponse);
                    }
                });
        TabMeRepository.getInstance().getDynamicListMutableLiveData().observe(this,
                new Observer<DynamicListResponse>() {
                    @Override
                    public void onChanged(@Nullable DynamicListResponse response) {
                        dynamicListMutableLiveData.setValue(response);
                    }
                });

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears the shared repository when this model is cleared.
        TabMeRepository.getInstance().clear();
    }

    public void userCenter() {
        TabMeRepository.getInstance().userCenter();
    }

    public void getDynamicList(long userId, long dynamicId) {
        TabMeRepository.getInstance().getDynamicList(userId, dynamicId);
    }

    public List<SpaceItem> getItems() {
        // Built only on the first call; later calls return the same list even if the sex or the
        // interception check would now give a different result.
        if (items == null) {
            items = new ArrayList<>();
            SpaceItem attend = new SpaceItem(R.mipmap.icon_space_attend, "关注的人", ITabMeItem.ATTEND);
            attend.setContent("恭喜获得新粉丝");
            SpaceItem certification = new SpaceItem(R.mipmap.icon_space_certification, "我的认证", ITabMeItem
                    .CERTIFICATION);
            SpaceItem qa = new SpaceItem(R.mipmap.icon_bwbd_rukou, "答题得红包", ITabMeItem.QA);
            qa.setContent("查看全部");
            SpaceItem welfare = new SpaceItem(R.mipmap.icon_welfare_me, "福利中心", ITabMeItem.WELFARE);

            SpaceItem gift = new SpaceItem(R.mipmap.icon_space_gift, "礼物包裹", ITabMeItem.GIFT);
            SpaceItem member = new SpaceItem(R.mipmap.icon_space_member, "会员中心", ITabMeItem.MEMBER);
            SpaceItem phoneBill = new SpaceItem(R.mipmap.icon_me_phone_bill, "领取话费", ITabMeItem.PHONE_BILL);
            SpaceItem setting = new SpaceItem(R.mipmap.icon_space_setting, "设置", ITabMeItem.SETTING);

            // Example: a man whose interception check returns false gets member, phone bill,
            // attend, certification, gift and setting. A woman gets welfare, attend,
            // certification, QA, gift, member and setting.
            if (UserUtil.isMan()) {
                if (!ToolsUtil.isUnInterceptFid()) {
                    items.add(member);
                    items.add(phoneBill);
                }
                items.add(attend);
                items.add(certification);
                items.add(gift);
            } else {
                items.add(welfare);
                items.add(attend);
                items.add(certification);
                items.add(qa);
                items.add(gift);
                items.add(member);
            }
            items.add(setting);
        }
        return items;

    }

    public void accountCenter() {
        HttpApiManger.getInstance().requestNoParams("/zone/accountCenter", new GeneralRequestCallBack<AccountCenterResponse>() {
            @Override
            protected void onSuccess(AccountCenterResponse response) {
                // Copies only the access count and the filtered icon list into a fresh response;
                // the server response's other fields are not passed on.
                if (response.getStatus() == 0) {
                    AccountCenterResponse accountCenterResponse = new AccountCenterResponse();
                    ArrayList<String> listIcon = new ArrayList<>();
                    accountCenterResponse.setLatestAccessNum(response.getLatestAccessNum());
                    // Drops every URL that StringUtils reports as a default icon, so [a, default,
                    // b] becomes [a, b].
                    for (String s : response.getListIcon()) {
                        if (!StringUtils.isDefaultIconUrl(s)) {
                            listIcon.add(s);
                        }
                    }
                    accountCenterResponse.setListIcon(listIcon);
                    accountCenterResponse.setLatestAccessNum(response.getLatestAccessNum());
                    mAccountCenterResponse.setValue(accountCenterResponse);
                }
            }
        });

    }

    public void refreshRedDot() {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("tag", "tab_me");
        HttpApiManger.getInstance().request("/task/getTagRedList", params,
                new GeneralRequestCallBack<RedDotResponse>() {
                    @Override
                    protected void onSuccess(RedDotResponse response) {
                        if (response != null && response.getStatus() == 0) {
                            List<RedDot> tagList = response.getTagList();
                            // For each server tag, only the first item with an equal tag is
                            // updated. Each match posts its own index, and tags with no matching
                            // item are ignored.
                            for (RedDot redDot : tagList) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).getTag().equals(redDot.getTag())) {
                                        items.get(i).setDotCount(redDot.getRedCount());
                                        redDotData.setValue(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int statusCode, String message) {
                    }
                });
    }

    private boolean isAdNeedVip;

    /**
     * Static, so it is shared by every TabMeModel instance and outlives any single one.
     */
    public static List<BestQaBean.QaViewsBean> mQaViewsBeanList = new ArrayList<>();

    public MutableLiveData<GetAdsResponse> getAds() {
        // Each call gets its own LiveData, which is set only when at least one position-"1" ad was
        // added to items.
        final MutableLiveData<GetAdsResponse> mGetAdsLiveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("type", "1");
        HttpApiManger.getInstance().request("/ad/getAds", params, new GeneralRequestCallBack<GetAdsResponse>() {
            @Override
            protected void onSuccess(GetAdsResponse response) {
                if (response != null && response.getStatus() == 0) {
                    if (!CollectionUtils.isEmpty(response.getAdList())) {
                        boolean isSuccess = false;
                        for (AdBean ad : response.getAdList()) {
                            // Only ads whose position is "1" become menu entries; all others are
                            // skipped.
                            if ("1".equals(ad.getPosition())) {
                                SpaceItem spaceItem = new SpaceItem(R.mipmap.icon_ads, ad.getTitle(), ITabMeItem
                                        .AVERT);
                                spaceItem.setUrl(ad.getHrefUrl());
                                spaceItem.setNotVipIntercept(ad.getNotVipIntercept());
                                isSuccess = true;
                                // When pop is below the current size, the ad goes right after the
                                // item at index pop; otherwise it is appended. With 6 items, pop 2
                                // inserts at index 3 and pop 9 appends. Each insertion grows the
                                // list before the next ad is checked.
                                if (ad.getPop() < items.size()) {
                                    items.add(ad.getPop() + 1, spaceItem);
                                } else {
                                    items.add(spaceItem);
                                }
                            }
                        }
                        if (isSuccess) {
                            mGetAdsLiveData.setValue(response);
                        }
                    }
                }
            }
        });
        return mGetAdsLiveData;
    }

    public boolean isAdNeedVip() {
        return isAdNeedVip;
    }
}
