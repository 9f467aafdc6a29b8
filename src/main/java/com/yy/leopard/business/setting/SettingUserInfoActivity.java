/*
 * Shows and edits the current user's profile on one screen. It loads profile fields, about-me
 * entries and show-time media through two view models and draws them into bound views, flow
 * layouts and lists. Each editable row opens either a wheel dialog or a child activity. Most edits
 * come back through a dialog listener callback or onActivityResult, change the SettingUserInfo
 * held in the user-info LiveData, and republish it through changeUserInfo, so one observer redraws
 * the whole screen. A UserCenterResponse snapshot from TabMeRepository is updated alongside and
 * written back to that repository in onDestroy. initDataObserver must run before initEvents,
 * because it creates the view models and the snapshot that initEvents uses.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renmevo.engine.core.http.request.callback.EngineHttpCallback;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.setting.adapter.SettingAboutMeAdapter;
import com.yy.leopard.business.setting.adapter.SettingShowTimeAdapter;
import com.yy.leopard.business.setting.bean.MyTags;
import com.yy.leopard.business.setting.bean.SettingUserInfo;
import com.yy.leopard.business.setting.dialog.AimDialog;
import com.yy.leopard.business.setting.dialog.AreaSelectDialog;
import com.yy.leopard.business.setting.dialog.BirthdaySelectDialog;
import com.yy.leopard.business.setting.dialog.EmotionalStateDialog;
import com.yy.leopard.business.setting.dialog.HeightSelectDialog;
import com.yy.leopard.business.setting.dialog.IncomeSelectDialog;
import com.yy.leopard.business.setting.dialog.ProfessionSelectDialog;
import com.yy.leopard.business.setting.dialog.WeightSelectDialog;
import com.yy.leopard.business.setting.model.SettingUserInfoModel;
import com.yy.leopard.business.setting.response.SettingUserInfoResponse;
import com.yy.leopard.business.space.bean.AboutMeView;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.model.ShowTimeModel;
import com.yy.leopard.business.space.repository.TabMeRepository;
import com.yy.leopard.business.space.response.AboutMeResponse;
import com.yy.leopard.business.space.response.GetShowTimeResponse;
import com.yy.leopard.business.space.response.UserCenterResponse;
import com.yy.leopard.business.wonderful.WonderfulMomentActivity;
import com.yy.leopard.comutils.JsonUtils;
import com.yy.leopard.comutils.area.AreaUtil;
import com.yy.leopard.comutils.area.CityBean;
import com.yy.leopard.comutils.area.ProvinceBean;
import com.yy.leopard.databinding.ActivitySettingUserInfoBinding;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.ObjectBean;
import com.yy.leopard.http.model.base.BaseModel;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.flowlayout.FlowLayout;
import com.yy.leopard.widget.flowlayout.TagAdapter;
import com.yy.util.util.DateTimeUtils;
import com.yy.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息设置界面
 */

public class SettingUserInfoActivity extends BaseActivity<ActivitySettingUserInfoBinding> implements View.OnClickListener, AimDialog.OnAimChangeListener, AreaSelectDialog.OnAreaChangeListener, BirthdaySelectDialog.OnBitthdayChangeListener, EmotionalStateDialog.OnEmotionalChangeListener, HeightSelectDialog.OnHeightChangeListener, IncomeSelectDialog.OnIncomeChangeListener, ProfessionSelectDialog.ProfessionChangeListener, WeightSelectDialog.OnWeightChangeListener {
    //昵称
    public static final int NICKNAME_REQUESTCODE = 1;
    /**
     * onActivityResult switches on the result code, not the request code, so a child screen must
     * finish with this value as its result code for its bundle to be read.
     */
    public static final int NICKNAME_RESPONSECODE = 2;

    /**
     * 个性签名
     */
    public static final int SIGNATURE_REQUESTCODE = 3;
    /**
     * Matched against the result code; the bundle carries "signature" and "completePercent".
     */
    public static final int SIGNATURE_RESPONSECODE = 4;

    /**
     * 标签界面
     */
    public static final int TAG_REQUESTCODE = 5;
    /**
     * Matched against the result code; the bundle carries a "tags" parcelable list and
     * "completePercent".
     */
    public static final int TAG_RESPONSECODE = 6;

    /**
     * 头像
     */
    public static final int TAG_PORTRAIT = 7;

    /**
     * 兴趣界面
     */
    public static final int INTEREST_REQUESTCODE = 9;
    /**
     * Matched against the result code; it reads the same "tags" key as the tag screen.
     */
    public static final int INTEREST_RESPONSECODE = 10;
    /**
     * 生活界面
     */
    public static final int ABOUT_ME_REQUESTCODE = 11;
    /**
     * When this result code comes back, the about-me list is fetched again and only the completion
     * percent is taken from the bundle.
     */
    public static final int ABOUT_ME_RESPONSECODE = 12;
    /**
     * 秀时界面
     */
    public static final int SHOWTIME_REQUESTCODE = 18;
    /**
     * When this result code comes back, show-time media is fetched again and the percent is read
     * from "extra_completePercent".
     */
    public static final int SHOWTIME_RESPONSE = 19;

    /**
     * 来源
     */
    public static final int SOURCE_TASK = 1;
    /**
     * Of these source values, only SOURCE_TASK changes behaviour here; every value is also passed
     * to getSettingUserInfo.
     */
    public static final int SOURCE_MY_SPACE = 2;
    public static final int SOURCE_COSE = 3;
    public static final int SOURCE_NOTICE = 4;
    public static final int SOURCE_SIGNIN_GUIDE = 5;
    public static final int SOURCE_TASK_REWARD_GUIDE = 6;

    /**
     * Intent extra key for the source; when the extra is absent, initViews reads 0, which matches
     * none of the SOURCE_ constants.
     */
    public static final String SOURCE = "SOURCE";

    /**
     * Created in initViews before the tag adapters are built, because both adapters inflate their
     * tag views through it.
     */
    private LayoutInflater mInflater;

    /**
     * The tag adapter holds this list by reference, so the observer clears and refills it in place
     * rather than replacing it.
     */
    private List<MyTags> tags;

    private List<MyTags> tagsInterest;

    /**
     * Its user-info LiveData holds the profile being edited; getUserInfo reads from it and
     * changeUserInfo writes to it.
     */
    private SettingUserInfoModel userInfoModel;

    /**
     * Each dialog is created once in initViews and reused; showWheelDialog opens it or, if it is
     * already added, closes it.
     */
    private WeightSelectDialog weightSelectDialog;
    private HeightSelectDialog heightSelectDialog;
    private ProfessionSelectDialog professionSelectDialog;
    private IncomeSelectDialog incomeSelectDialog;
    private AimDialog aimDialog;
    private EmotionalStateDialog emotionalStateDialog;
    private BirthdaySelectDialog birthdaySelectDialog;

    /**
     * Starts the screen without expecting a result; the RESULT_OK set by edits is then ignored.
     */
    public static void openActivity(Activity activity, int source) {
        Intent intent = new Intent(activity, SettingUserInfoActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }

    /**
     * A caller using this overload receives RESULT_OK once any field has been changed or the
     * portrait screen has returned.
     */
    public static void openActivity(Activity activity, int source, int requestCode) {
        Intent intent = new Intent(activity, SettingUserInfoActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Filled only from server data in the observer and passed to the nickname screen as its
     * starting value.
     */
    private String nickName;

    private TagAdapter tagAdapter;
    private TagAdapter tagInterestAdapter;
    private AreaSelectDialog mAreaSelectDialog;

    private SettingAboutMeAdapter settingAboutMeAdapter;
    private List<AboutMeView> aboutMeViews;

    /**
     * Displays multiMediaBeans, which holds at most three items; multiMediaBeansPass holds the
     * full list handed to the upload screen.
     */
    private SettingShowTimeAdapter settingShowTimeAdapter;
    /**
     * Bound to the show-time adapter by reference, so updateShowTimeView mutates it in place.
     */
    private List<MultiMediaBean> multiMediaBeans = new ArrayList<>();
    /**
     * Starts as an empty ArrayList so the upload screen receives an empty list if it is opened
     * before show-time data arrives.
     */
    private List<MultiMediaBean> multiMediaBeansPass = new ArrayList<>();

    /**
     * Starts as an empty string and is replaced only when the server returns a non-empty
     * signature.
     */
    private String signature;
    private int source;
    private ShowTimeModel showTimeModel;
    /**
     * Never null, because getUserCenterResponse substitutes an empty instance; changes to it are
     * pushed to the repository in onDestroy.
     */
    private UserCenterResponse userCenterResponse;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_user_info;
    }

    /**
     * Sets up static parts of the screen. The nickname comes from the local cache first so the
     * field is not blank until server data arrives. The dialogs must exist before initEvents
     * attaches listeners to them.
     */
    @Override
    public void initViews() {
        aboutMeViews = new ArrayList<>();
        signature = "";
        source = getIntent().getIntExtra(SOURCE, 0);
        if (source == SOURCE_TASK) {
            // The flag defaults to true and is set to false at once, so this task hint appears
            // only on the first visit that comes from the task source.
            if (ShareUtil.getUserBoolean("QUICK_TASK_USER_INFO", true)) {
                ShareUtil.saveUserBoolean("QUICK_TASK_USER_INFO", false);
                ToolsUtil.showToast("完善资料至100%即可完成任务");
            }
        }
        //昵称
        if (!TextUtils.isEmpty(UserUtil.getUserNickname())) {
            mBinding.tvNickname.setText(UserUtil.getUserNickname());
        } else {
            mBinding.tvNickname.setText("默认昵称");
        }
        mInflater = LayoutInflater.from(this);
        // The backing lists must exist before initTag and initInterestTag, since each adapter
        // captures its list when it is created.
        tags = new ArrayList<>();
        tagsInterest = new ArrayList<>();
        initTag();
        initInterestTag();
        mBinding.flowlayoutTag.setAdapter(tagAdapter);
        mBinding.flowlayoutInterest.setAdapter(tagInterestAdapter);
        heightSelectDialog = new HeightSelectDialog();
        weightSelectDialog = new WeightSelectDialog();
        professionSelectDialog = new ProfessionSelectDialog();
        incomeSelectDialog = new IncomeSelectDialog();
        aimDialog = new AimDialog();
        emotionalStateDialog = new EmotionalStateDialog();
        birthdaySelectDialog = new BirthdaySelectDialog();
        mAreaSelectDialog = new AreaSelectDialog();
        // The about-me and show-time adapters are created here, before initEvents starts the
        // requests whose observers notify them.
        initShowTime();
        initAboutMe();
        UmsAgentApiManager.showInformation();
    }


    /**
     * 初始化个性化展示
     */

    private void initAboutMe() {
        // Vertical list bound to aboutMeViews; the about-me observer refills that same list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerAboutMe.setLayoutManager(layoutManager);
        settingAboutMeAdapter = new SettingAboutMeAdapter(this, R.layout.item_setting_about_me, aboutMeViews);
        mBinding.recyclerAboutMe.setAdapter(settingAboutMeAdapter);
    }

    /**
     * 初始化秀时间
     */

    private void initShowTime() {
        // Horizontal strip of at most three media items. Tapping its "new" item opens the same
        // upload screen as the show-time row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerShowTime.setLayoutManager(layoutManager);
        settingShowTimeAdapter = new SettingShowTimeAdapter(R.layout.item_setting_showtime, multiMediaBeans);
        mBinding.recyclerShowTime.setAdapter(settingShowTimeAdapter);
        settingShowTimeAdapter.setOnNewItemClickListener(new SettingShowTimeAdapter.onNewItemClickListener() {
            @Override
            public void onItemClick() {
                toUploadShowTimeActivity();
            }
        });
    }

    /**
     * 初始化兴趣标签
     */
    private void initInterestTag() {
        // Each interest tag inflates its own TextView with white text. Its background is a
        // rectangle with 5dp rounded corners and a 1dp stroke in the same colour as the fill. It
        // differs from the system tags only in colour and parent layout.
        tagInterestAdapter = new TagAdapter<MyTags>(tagsInterest) {
            @Override
            public View getView(FlowLayout parent, int position, MyTags myTags) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag_small,
                        mBinding.flowlayoutInterest, false);
                tv.setText(myTags.getTagName());
                GradientDrawable drawable = new GradientDrawable();
                StateListDrawable statedrawable = new StateListDrawable();
                drawable.setColor(Color.parseColor("#F2938F"));
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(UIUtils.dp2px(5));
                drawable.setStroke(UIUtils.dp2px(1), Color.parseColor("#F2938F"));
                // An empty state set matches every state, so the background stays the same when
                // the tag is pressed.
                statedrawable.addState(new int[]{}, drawable);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundDrawable(statedrawable);
                return tv;
            }
        };
    }

    /**
     * 初始化系统标签
     */
    private void initTag() {
        // System tags are built the same way as interest tags, but use their own colour and the
        // tag flow layout as parent.
        tagAdapter = new TagAdapter<MyTags>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, MyTags myTags) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag_small,
                        mBinding.flowlayoutTag, false);
                tv.setText(myTags.getTagName());
                GradientDrawable drawable = new GradientDrawable();
                StateListDrawable statedrawable = new StateListDrawable();
                drawable.setColor(Color.parseColor("#F2C370"));
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(UIUtils.dp2px(5));
                drawable.setStroke(UIUtils.dp2px(1), Color.parseColor("#F2C370"));
                statedrawable.addState(new int[]{}, drawable);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundDrawable(statedrawable);
                return tv;
            }
        };
    }

    @Override
    public void initEvents() {
        // The area row is not registered here. The observer attaches its listener only when the
        // server allows an area change.
        addClick(this,
                R.id.navi_left_btn,
                R.id.rl_setting_portrait,
                R.id.rl_setting_nickname,
                R.id.rl_setting_sign,
                R.id.rl_setting_tag,
                R.id.rl_setting_height,
                R.id.rl_setting_weight,
                R.id.rl_setting_earning,
                R.id.rl_setting_interest,
                R.id.rl_setting_career,
                R.id.rl_setting_interest,
                R.id.rl_setting_aim,
                R.id.rl_setting_emotional,
                R.id.rl_setting_wonderful,
                R.id.rl_setting_birthday);

        // The dialogs report back through the interface methods that this activity implements.
        heightSelectDialog.setOnHeightChangeListener(this);
        weightSelectDialog.setOnWeightChangeListener(this);
        professionSelectDialog.setProfessionChangeListener(this);
        incomeSelectDialog.setOnIncomeChangeListener(this);
        aimDialog.setOnAimChangeListener(this);
        emotionalStateDialog.setOnEmotionalChangeListener(this);
        birthdaySelectDialog.setOnBitthdayChangeListener(this);
        mAreaSelectDialog.setOnAreaChangeListener(this);

        // Starts three loads; results arrive through the observers registered in initDataObserver.
        // The show-time request uses the user id from the repository snapshot.
        userInfoModel.getSettingUserInfo(source);
        userInfoModel.aboutMe(UserUtil.getUid());
        showTimeModel.getShowTime(userCenterResponse.getUserId());
    }

    /**
     * Must run before initEvents, since it assigns the view models and the userCenterResponse
     * snapshot that initEvents uses.
     */
    @Override
    protected void initDataObserver() {
        userInfoModel = ViewModelProviderHelper.getViewModel(this, SettingUserInfoModel.class);
        showTimeModel = ViewModelProviderHelper.getViewModel(this, ShowTimeModel.class);
        userCenterResponse = getUserCenterResponse();
        // Shown before the data loads; only the user-info observer dismisses it, and only after a
        // non-null response.
        LoadingDialogUitl.showLoading("",getSupportFragmentManager(),true);
        // Also fires when changeUserInfo republishes a local edit, so every field is redrawn from
        // the current object each time.
        userInfoModel.getUserInfoLiveData().observe(this, new Observer<SettingUserInfoResponse>() {
            @Override
            public void onChanged(@Nullable SettingUserInfoResponse response) {
                if (response == null) {
                    return;
                }
                SettingUserInfo userInfo = response.getUserInfo();
                if (userInfo != null) {
                    nickName = userInfo.getNickName();
                    mBinding.tvNickname.setText(userInfo.getNickName());
                    // Joins province and city with a space and blanks out missing parts. For
                    // example, province "A" with no city gives "A ", while both missing gives " ",
                    // which trims to empty and leaves the area label unchanged.
                    String areaName = (TextUtils.isEmpty(userInfo.getProvinceName()) ? "" : userInfo.getProvinceName()) + " " + (TextUtils.isEmpty(userInfo.getCityName()) ? "" : userInfo.getCityName());
                    if (!TextUtils.isEmpty(areaName.trim())) {
                        mBinding.tvArea.setText(areaName);
                    }
                    mBinding.tvBirthday.setText(userInfo.getBirthday());
                    mBinding.tvConstellation.setText(userInfo.getConstellation());
                    // An empty signature shows the hint instead; the signature field changes only
                    // in the non-empty branch.
                    if (StringUtils.isEmpty(userInfo.getSignature())) {
                        mBinding.tvSign.setText("");
                        mBinding.tvSign.setHint("请填写");
                    } else {
                        signature = userInfo.getSignature();
                        mBinding.tvSign.setText(userInfo.getSignature());
                        mBinding.tvSign.setHint("");
                    }
                    mBinding.tvHeight.setText(userInfo.getHeightAndUnit());
                    mBinding.tvWeight.setText(userInfo.getWeightAndUnit());
                    mBinding.tvEarning.setText(userInfo.getIncome());
                    mBinding.tvCareer.setText(userInfo.getProfession());
                    mBinding.progressComplete.setProgress(userInfo.getCompletePercent());
                    mBinding.tvCompletePercent.setText(userInfo.getCompletePercent() + "%");
                    /*
                    如果资料完成100%
                     */
                    if (userInfo.getCompletePercent() == 100) {
                        ContextUtils.getInstance().loadDrawable(SettingUserInfoActivity.this, R.mipmap.arrow_blue, mBinding.ivArrow);
                    } else {
                        ContextUtils.getInstance().loadDrawable(SettingUserInfoActivity.this, R.mipmap.arrow_common, mBinding.ivArrow);
                    }
                    // The placeholder and error image for the portrait depend on the user's
                    // gender.
                    int icon = 0;
                    if (UserUtil.isMan()) {
                        icon = R.mipmap.icon_man_default;
                    } else {
                        icon = R.mipmap.icon_woman_default;
                    }
                    ContextUtils.getInstance().loadImage(SettingUserInfoActivity.this, userInfo.getUserIconUrl(), mBinding.ivPortrait, icon, icon);
                    // An icon status of 0 shows the portrait status label; any other value hides
                    // it.
                    if (userInfo.getIconStatus() == 0) {
                        mBinding.tvPortraitStatus.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvPortraitStatus.setVisibility(View.GONE);
                    }

                    /**
                     * 系统标签
                     */
                    List<MyTags> userTags = userInfo.getUserTags();
                    // A non-empty list replaces the adapter's backing list in place and refreshes
                    // the flow layout; null or empty shows the empty label instead.
                    if (userTags != null && !userTags.isEmpty()) {
                        mBinding.tvTagEmpty.setVisibility(View.GONE);
                        tags.clear();
                        tags.addAll(userTags);
                        tagAdapter.notifyDataChanged();
                    } else {
                        mBinding.tvTagEmpty.setVisibility(View.VISIBLE);
                    }

                    /**
                     * 兴趣标签
                     */
                    List<MyTags> userInterests = userInfo.getUserInterests();
                    if (userInterests != null && !userInterests.isEmpty()) {
                        mBinding.tvInterestEmpty.setVisibility(View.GONE);
                        tagsInterest.clear();
                        tagsInterest.addAll(userInterests);
                        tagInterestAdapter.notifyDataChanged();
                    } else {
                        mBinding.tvInterestEmpty.setVisibility(View.VISIBLE);
                    }

                    // The stored objective is an int, and AimDialog maps it to a display label;
                    // aimChange converts it back with aimToIntValue.
                    mBinding.tvAim.setText(AimDialog.aimToStrValue(userInfo.getObjective()));
                    mBinding.tvEmotional.setText(EmotionalStateDialog.aimToStrValue(userInfo.getEmotionalState()));

                    //判断地区修改标志
                    if (userInfo.getChangeArea() == 0) {
                        mBinding.ivAreaArrow.setVisibility(View.INVISIBLE);
                    } else {
                        mBinding.rlSettingArea.setOnClickListener(SettingUserInfoActivity.this);
                        mBinding.ivAreaArrow.setVisibility(View.VISIBLE);
                    }

                    //判断birthday是否更改过
                    if (userInfo.getChangeBirthday() == 0) {
                        mBinding.ivBirthdayArrow.setVisibility(View.INVISIBLE);
                        mBinding.tvBirthdayTitle.setText("出生日期");
                        mBinding.rlSettingBirthday.setEnabled(false);
                    } else {
                        mBinding.ivBirthdayArrow.setVisibility(View.VISIBLE);
                        mBinding.rlSettingBirthday.setEnabled(true);
                        mBinding.tvBirthdayTitle.setText("出生日期（只可修改一次）");
                    }

                }
                LoadingDialogUitl.dismissLoading();
            }
        });
        showTimeModel.getShowTimeData().observe(this, new Observer<GetShowTimeResponse>() {
            @Override
            public void onChanged(@Nullable GetShowTimeResponse getShowTimeResponse) {
                // Null responses or null file lists are ignored, so the empty-state branch of
                // updateShowTimeView runs only for an empty list.
                if (getShowTimeResponse != null && getShowTimeResponse.getShowFiles() != null) {
                    updateShowTimeView(getShowTimeResponse.getShowFiles());
                }
            }
        });

        //个性化展示
        userInfoModel.getAboutMeLiveData().observe(this, new Observer<AboutMeResponse>() {
            @Override
            public void onChanged(@Nullable AboutMeResponse aboutMeResponse) {
                // Refills the list the about-me adapter holds by reference, then redraws it.
                if (aboutMeResponse != null) {
                    aboutMeViews.clear();
                    aboutMeViews.addAll(aboutMeResponse.getAboutMeViews());
                    settingAboutMeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the repository's current value, so edits go straight to that shared object; if the
     * repository has no value yet, a new empty instance is used instead.
     */
    private UserCenterResponse getUserCenterResponse() {
        UserCenterResponse response = TabMeRepository.getInstance().getUserCenterMutableLiveData().getValue();
        return response == null ? new UserCenterResponse() : response;
    }

    /**
     * Keeps the full list for the upload screen and shows only the first three items. For example,
     * five files leave five items in multiMediaBeansPass and three in multiMediaBeans; addAll
     * copies out of the subList view.
     */
    private void updateShowTimeView(@NonNull List<MultiMediaBean> multiMedias) {
        if (multiMedias != null && multiMedias.size() > 0) {
            multiMediaBeansPass = multiMedias;
            mBinding.recyclerShowTime.setVisibility(View.VISIBLE);
            mBinding.tvShowTimeEmpty.setVisibility(View.GONE);
            multiMediaBeans.clear();
            if (multiMediaBeansPass.size() > 3) {
                List<MultiMediaBean> list = multiMediaBeansPass.subList(0, 3);
                multiMediaBeans.addAll(list);
            }else{
                multiMediaBeans.addAll(multiMediaBeansPass);
            }
            settingShowTimeAdapter.notifyDataSetChanged();
        } else {
            mBinding.recyclerShowTime.setVisibility(View.GONE);
            mBinding.tvShowTimeEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses setValue, so it must run on the main thread; onDestroy runs there.
     */
    private void setUserCenterResponse(UserCenterResponse userCenterResponse) {
        TabMeRepository.getInstance().getUserCenterMutableLiveData().setValue(userCenterResponse);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
            case R.id.rl_setting_portrait://头像
                // The portrait screen's result is handled by request code TAG_PORTRAIT, not by a
                // response code, and reloads the profile from the server.
                SettingUploadHeadActivity.openActivity(SettingUserInfoActivity.this, 2, TAG_PORTRAIT);
                UmsAgentApiManager.clickUploadAvatarsGuide(9);
                UmsAgentApiManager.clickModifyingHead();
                break;
            case R.id.rl_setting_nickname:
                SettingNicknameActivity.openActivityForResult(SettingUserInfoActivity.this, NICKNAME_REQUESTCODE, nickName);
                UmsAgentApiManager.clickModifyingNickname();
                break;
            // Reached only when the observer has attached this listener because area changes are
            // allowed.
            case R.id.rl_setting_area: //地区
                showArea();
                UmsAgentApiManager.clickRegion();
                break;
            case R.id.rl_setting_birthday://出生日期
                // Each wheel dialog is set to the current value first; before data loads,
                // getUserInfo supplies a blank SettingUserInfo.
                birthdaySelectDialog.setBirthday(getUserInfo().getBirthday());
                showWheelDialog(birthdaySelectDialog);
                UmsAgentApiManager.clickBirthday();
                break;
            case R.id.rl_setting_height://身高
                heightSelectDialog.setSelectHeight(getUserInfo().getHeight());
                showWheelDialog(heightSelectDialog);
                UmsAgentApiManager.clickHeight();
                break;
            case R.id.rl_setting_weight://体重
                weightSelectDialog.setSelectWeight(getUserInfo().getWeight());
                showWheelDialog(weightSelectDialog);
                UmsAgentApiManager.clickWeight();
                break;
            case R.id.rl_setting_wonderful:
                //秀时间
                toUploadShowTimeActivity();
                break;
            case R.id.rl_setting_sign://个性签名
                SettingSignActivity.openActivityForResult(SettingUserInfoActivity.this,
                        SIGNATURE_REQUESTCODE, signature);
                UmsAgentApiManager.clickSignature();
                break;
            case R.id.rl_setting_tag://标签
                SettingTagActivity.openActivity(SettingUserInfoActivity.this, TAG_REQUESTCODE);
                UmsAgentApiManager.clickLabel();
                break;
            case R.id.rl_setting_career://职业
                professionSelectDialog.setSelectProfession(getUserInfo().getProfession());
                showWheelDialog(professionSelectDialog);
                UmsAgentApiManager.clickOccupation();
                break;
            case R.id.rl_setting_earning://月收入
                incomeSelectDialog.setSelectIncome(getUserInfo().getIncome());
                showWheelDialog(incomeSelectDialog);
                UmsAgentApiManager.clickMonthlyIncome();
                break;
            case R.id.rl_setting_interest://兴趣
                SettingInterestActivity.openActivity(SettingUserInfoActivity.this, INTEREST_REQUESTCODE);
                UmsAgentApiManager.clickInterest();
                break;
            case R.id.rl_setting_aim:
                // Objective and emotional state are stored as ints; each dialog is given the int
                // value directly.
                aimDialog.setSelectAim(getUserInfo().getObjective());
                showWheelDialog(aimDialog);
                break;
            case R.id.rl_setting_emotional:
                emotionalStateDialog.setSelectAim(getUserInfo().getEmotionalState());
                showWheelDialog(emotionalStateDialog);
                break;
        }
    }

    // 秀时间
    private void toUploadShowTimeActivity() {
        UmsAgentApiManager.onEvent("xqClickChoiceTime");
        // Passes the full media list, not the three-item display list, together with the show-time
        // request code.
        WonderfulMomentActivity.openActivity(SettingUserInfoActivity.this, (ArrayList<MultiMediaBean>) multiMediaBeansPass, SHOWTIME_REQUESTCODE);
        UmsAgentApiManager.clickUploadSelectedTime(1);
    }

    /**
     * 显示地址选项
     */
    private void showArea() {
        // When loadAreaData returns true, the dialog is shown at once with the current province
        // and city. Otherwise it is shown only from the success callback, after the area list has
        // been parsed.
        if (mAreaSelectDialog.loadAreaData(new EngineHttpCallback() {
            @Override
            public void onEngineSucc(String url, boolean isCache, String message) {
                // Here the callback's first argument carries the response body, which is parsed as
                // a BaseModel JSON envelope.
                if (url == null) return;
                try {
                    BaseModel model = JSON.parseObject(url, BaseModel.class);
                    // A code of 0 means success. The data field is parsed into provinces, stored
                    // in the AreaUtil singleton and saved to the database before the dialog opens.
                    if (model != null && model.getCode() == 0) {
                        String object = model.getData();
                        AreaUtil.InnerClass util = JsonUtils.fromJson(object, AreaUtil.InnerClass.class);
                        List<ProvinceBean> province = util != null ? util.getListProvince() : null;
                        if (util != null && province != null) {
                            AreaUtil.getInstance().setProvinces(province);
                            saveArea2Db(object);
                            // Preselection is by name only; the beans carry just the province and
                            // city names from the current profile.
                            ProvinceBean provinceBean = new ProvinceBean();
                            provinceBean.setName(getUserInfo().getProvinceName());
                            mAreaSelectDialog.setmProvince(provinceBean);
                            CityBean cityBean = new CityBean();
                            cityBean.setName(getUserInfo().getCityName());
                            mAreaSelectDialog.setmCity(cityBean);
                            showWheelDialog(mAreaSelectDialog);
                        } else {
                            ToolsUtil.showToast("没有获取到地区列表");
                        }

                    }
                } catch (Exception e) {

                }

            }

            // A failed request shows nothing and leaves the dialog closed.
            @Override
            public void onEngineFail(int errorCode, String showMsg) {
            }
        })) {
            ProvinceBean provinceBean = new ProvinceBean();
            provinceBean.setName(getUserInfo().getProvinceName());
            mAreaSelectDialog.setmProvince(provinceBean);
            CityBean cityBean = new CityBean();
            cityBean.setName(getUserInfo().getCityName());
            mAreaSelectDialog.setmCity(cityBean);
            showWheelDialog(mAreaSelectDialog);
        }
    }


    /**
     * 保存地址库到本地
     */
    private void saveArea2Db(String value) {
        // Stores the raw area JSON under the fixed id "key_area", so later loads can read the same
        // record.
        ObjectBean objectBean = new ObjectBean();
        objectBean.setId("key_area");
        objectBean.setJson(value);
        AppDatabase.getmInstance().objectBeanDao().insert(objectBean);
    }

    /***
     * show选择的滚轮
     */
    private void showWheelDialog(BaseDialogFragment baseDialogFragment) {
        // Works as a toggle: a dialog already added is dismissed instead of shown again, and
        // nothing is shown once the activity is finishing.
        if (baseDialogFragment == null) return;

        if (baseDialogFragment.isAdded()) {
            baseDialogFragment.dismissAllowingStateLoss();
            return;
        }
        if (!isFinishing()) {
            baseDialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Returns the object currently held by the LiveData, so callers' setters change it in place
     * before changeUserInfo republishes it. With no data loaded, it returns a new blank object
     * that only exists once published.
     */
    private SettingUserInfo getUserInfo() {
        SettingUserInfoResponse response = userInfoModel.getUserInfoLiveData().getValue();
        SettingUserInfo result = response != null ? response.getUserInfo() : null;
        return result == null ? new SettingUserInfo() : result;
    }

    /**
     * Height is also copied into the user-center snapshot; the dialog supplies the new completion
     * percent.
     */
    @Override
    public void heightChange(int height, int completePercent) {
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setHeight(height);
        userInfo.setCompletePercent(completePercent);
        userCenterResponse.setHeight(height);
        changeUserInfo(userInfo);
    }

    /**
     * Wraps the object in a new response so that setValue triggers the observer to redraw. It also
     * sets RESULT_OK so a caller that started this screen for a result knows something changed.
     */
    private void changeUserInfo(SettingUserInfo userInfo) {
        SettingUserInfoResponse response = new SettingUserInfoResponse();
        response.setUserInfo(userInfo);
        userInfoModel.getUserInfoLiveData().setValue(response);
        setResult(RESULT_OK);
    }

    /**
     * Updates birthday and constellation, derives the age for the snapshot, and locks further
     * birthday changes.
     */
    @Override
    public void birthdayChange(String birthday, String constellation) {
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setBirthday(birthday);
        userInfo.setConstellation(constellation);
        try {
            // The birthday is parsed in DateTimeUtils.FORMAT_SHORT; if parsing or age calculation
            // throws, the snapshot keeps its previous age.
            int age = DateTimeUtils.calculateAge(DateTimeUtils.parse(birthday, DateTimeUtils.FORMAT_SHORT));
            userCenterResponse.setAge(age);
        } catch (Exception e) {

        }
        // The snapshot stores the constellation without the "座" suffix, so "X座" becomes "X".
        userCenterResponse.setConstellation(constellation.replace("座", ""));
        userInfo.setChangeBirthday(0);
        changeUserInfo(userInfo);
    }

    /**
     * Results are told apart by result code, and a result is read only when it carries a bundle.
     * The portrait screen is matched separately by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data != null ? data.getExtras() : null;
        if (bundle != null) {
            SettingUserInfo userInfo = getUserInfo();
            switch (resultCode) {
                case NICKNAME_RESPONSECODE:
                    //昵称
                    String nickName = bundle.getString("nickname");
                    userInfo.setNickName(nickName);
                    userCenterResponse.setNickname(nickName);
                    break;
                case SIGNATURE_RESPONSECODE:
                    //个性签名
                    String signature = bundle.getString("signature");
                    // getInt returns 0 when "completePercent" is missing, so a bundle without it
                    // resets the shown percent to 0.
                    userInfo.setCompletePercent(bundle.getInt("completePercent"));
                    userInfo.setSignature(signature);
                    userCenterResponse.setSignature(signature);
                    break;
                case TAG_RESPONSECODE:
                    /**
                     * 我的标签
                     */
                    List<MyTags> userTags = bundle.getParcelableArrayList("tags");
                    userInfo.setCompletePercent(bundle.getInt("completePercent"));
                    userInfo.setUserTags(userTags);

                    // Tag names are flattened into strings for the snapshot; a null tag list gives
                    // an empty list.
                    List<String> strings = new ArrayList<>();
                    if (userTags != null) {
                        for (MyTags tags : userTags) {
                            strings.add(tags.getTagName());
                        }
                    }
                    userCenterResponse.setUserTags(strings);
                    break;
                case INTEREST_RESPONSECODE:
                    /**
                     * 我的兴趣
                     */
                    List<MyTags> userInterests = bundle.getParcelableArrayList("tags");
                    // The interest screen returns its list under the same "tags" key as the tag
                    // screen.
                    userInfo.setCompletePercent(bundle.getInt("completePercent"));
                    userInfo.setUserInterests(userInterests);

                    List<String> interesttrings = new ArrayList<>();
                    if (userInterests != null) {
                        for (MyTags tags : userInterests) {
                            interesttrings.add(tags.getTagName());
                        }
                    }
                    break;
                case ABOUT_ME_RESPONSECODE:
                    int completePercent = bundle.getInt("completePercent");
                    // Only the completion percent comes back in the bundle, so the about-me
                    // entries are fetched again.
                    userInfoModel.aboutMe(UserUtil.getUid());
                    userInfo.setCompletePercent(completePercent);
                    break;
                case SHOWTIME_RESPONSE:
                    showTimeModel.getShowTime(userCenterResponse.getUserId());
                    userInfo.setCompletePercent(bundle.getInt("extra_completePercent"));
                    break;
            }
            // Publishes the object even for an unmatched result code, as long as a bundle came
            // back.
            changeUserInfo(userInfo);
        }
        if (requestCode == TAG_PORTRAIT) {//头像
            // The portrait screen returns no bundle that is read here, so the whole profile is
            // fetched again.
            userInfoModel.getSettingUserInfo();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void areaChange(String provinceName, String cityName) {
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setProvinceName(provinceName);
        userInfo.setCityName(cityName);
        changeUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        getUserInfo();
        // Writes the snapshot back to the repository before super.onDestroy, so other observers of
        // that LiveData see the edits made here.
        setUserCenterResponse(userCenterResponse);
        super.onDestroy();
    }

    @Override
    public void inComeChange(String income, int completePercent) {
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setIncome(income);
        userInfo.setCompletePercent(completePercent);
        changeUserInfo(userInfo);
    }

    @Override
    public void professionChange(String profession, int completePercent) {
        // Profession is stored as the dialog's string, alongside the percent the dialog supplies.
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setProfession(profession);
        userInfo.setCompletePercent(completePercent);
        changeUserInfo(userInfo);
    }

    @Override
    public void weightChange(int weight, int completePercent) {
        // Weight updates only the profile object; the user-center snapshot is not changed.
        SettingUserInfo userInfo = getUserInfo();
        userInfo.setWeight(weight);
        userInfo.setCompletePercent(completePercent);
        changeUserInfo(userInfo);
    }

    @Override
    public void aimChange(String aimValue, int completePercent) {
        SettingUserInfo userInfo = getUserInfo();
        // Converts the chosen label back to the int form stored in the profile.
        userInfo.setObjective(AimDialog.aimToIntValue(aimValue));
        userInfo.setCompletePercent(completePercent);
        changeUserInfo(userInfo);
    }

    @Override
    public void emotionalChange(String emotionState, int completePercent) {
        SettingUserInfo userInfo = getUserInfo();
        // Emotional state is stored as an int via the dialog's label-to-int mapping.
        userInfo.setEmotionalState(EmotionalStateDialog.aimToIntValue(emotionState));
        userInfo.setCompletePercent(completePercent);
        changeUserInfo(userInfo);
    }
}
