/*
 * Lets a user compose and publish a post made of up to three images or one video, text of at most
 * 140 counted characters and an optional topic, and sends it through DynamicModel. Media picked or
 * edited in other screens come back through onActivityResult, which updates mResultList and
 * rebuilds the grid through setAdapterData. Hot topics fill both myTags (the tags on screen) and
 * storeTags (the full hot list). Choosing a topic moves it out of myTags into chooseTopicBean, and
 * clearing or changing it restores myTags from storeTags. Publishing runs isReady, an optional
 * phone-mark screen and then goPublish, and the publish observer closes the screen on success.
 */
package com.yy.leopard.business.dynamic;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yjmandroid.imagepicker.ImagePickerCreator;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yjmandroid.imagepicker.data.ImagePickType;
import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.viewmodel.ModelProvider;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.dynamic.adapter.PublishDynamicAdapter;
import com.yy.leopard.business.dynamic.model.DynamicModel;
import com.yy.leopard.business.dynamic.response.InitDynamicPushResponse;
import com.yy.leopard.business.dynamic.response.PublishDynamicResponse;
import com.yy.leopard.business.fastqa.girl.response.TaskInfoBean;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.business.image.PublishPhotoShowActivity;
import com.yy.leopard.business.space.bean.TopicBean;
import com.yy.leopard.business.space.dialog.CancelPublicRedGiftDialog;
import com.yy.leopard.business.space.model.TaskModel;
import com.yy.leopard.business.space.repository.TabMeRepository;
import com.yy.leopard.business.square.bean.list.SquareHotTopicBean;
import com.yy.leopard.business.user.activity.PhoneMarkActivity;
import com.yy.leopard.databinding.APublishDynamicBinding;
import com.yy.leopard.event.AddNewShowDataEvent;
import com.yy.leopard.event.AddSquareDynamicDataEvent;
import com.yy.leopard.event.SendActionEvent;
import com.yy.leopard.widget.FullScreenVideoAct;
import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;
import com.yy.leopard.widget.dialog.LoadingDialogUitl;
import com.yy.leopard.widget.dialog.impl.CommonDialogListener;
import com.yy.leopard.widget.flowlayout.FlowLayout;
import com.yy.leopard.widget.flowlayout.TagAdapter;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @阐述 发布动态页面
 */
public class PublishDynamicActivity extends BaseActivity<APublishDynamicBinding> implements View.OnClickListener {
    public static final int SHOW_DYNAMIC_SOURCE = 1;
    public static final int SHOW_DYNAMIC_SOURCE_BY_TAB = 2;
    public static final int DEFULT_DYNAMIC_SOURCE = 3;
    /*来源类型——广场，广场-今日话题，banner，任务，消息，签到，其他*/
    public static final int SOURCE_PUBLISHDYNAMIC_SQUARE = 1;
    /**
     * mSource holds one of these source values; the publish observer also posts
     * AddNewShowDataEvent when the source is SOURCE_PUBLISHDYNAMIC_TODAY.
     */
    public static final int SOURCE_PUBLISHDYNAMIC_TODAY = 2;
    public static final int SOURCE_PUBLISHDYNAMIC_OTHER = 3;
    /**
     * With this source, a successful publish posts SendActionEvent when a topic id was passed in,
     * and uses a different success toast.
     */
    public static final int SOURCE_PUBLISHDYNAMIC_BANNER_ACTION = 4;
    public static final int SOURCE_PUBLISHDYNAMIC_TASK = 5;
    public static final int SOURCE_PUBLISHDYNAMIC_MSG_TAB = 6;
    public static final int SOURCE_PUBLISHDYNAMIC_SIGN_IN = 7;
    public static final int SOURCE_PUBLISHDYNAMIC_MY_SPACE = 8;
    //刮刮卡任务
    public static final int SOURCE_PUBLISHDYNAMIC_TASK_REWARD = 9;
    //新手福利
    public static final int SOURCE_PUBLISHDYNAMIC_TASK_NEWUSER = 10;

    /**
     * Request code for the image/video picker; its result is appended to mResultList.
     */
    private final int CHOOSE_IMAGE_CODE = 1001;

    /**
     * Request code for the image and video preview screens; their result replaces mResultList as a
     * whole.
     */
    private final int SHOW_BIG_IMAGE_CODE = 1002;

    /**
     * Request code for the phone-mark screen; a RESULT_OK reply continues into publishDynamic.
     */
    private final int PHONE_MARK_CODE = 1003;

    /**
     * Media chosen so far, in pick order; its first item decides the media type. initViews
     * replaces a missing extra with an empty list.
     */
    private ArrayList<ImageBean> mResultList;

    /**
     * Defaults to 1 when the extra is missing, and is sent as text with the analytics calls.
     */
    private int mSource;

    private String mThemeId;

    private String mThemeName;

    /**
     * Active mode limits the post to one media item, hides the add cell once one is chosen, and is
     * sent to goPublish as 1 instead of 2.
     */
    private boolean mIsActive;

    /**
     * 1 means images, 3 means video, -1 means nothing chosen; a picker type of 0 is stored as 1.
     * It decides whether the picker offers video and whether the add cell appears.
     */
    private int currentMediaType; // 记录当前可以选择的图片的类型

    private DynamicModel mModel;

    /**
     * Backing list of the grid adapter: a copy of mResultList, sometimes followed by a placeholder
     * of type -1 that acts as the add button.
     */
    private ArrayList<ImageBean> mData = new ArrayList<>();

    private PublishDynamicAdapter mAdapter;

    /**
     * Created once by getHeaderView and reused after that.
     */
    private View mHeaderView;

    private EditText mEtContent;

    /**
     * Only set by showDialog's plain confirmation branch; the click paths that leave this screen
     * dismiss it when it exists.
     */
    private ContentTwoButtonDialog contentTwoButtonDialog;

    private String topicId;//发布动态所带的话题ID
    private String topicName;//发布动态所带的话题名称
    /**
     * Null when no topic is chosen. While it holds a hot topic, that topic is absent from myTags.
     */
    private TopicBean chooseTopicBean;//动态所选取的话题

    private TaskModel taskModel;
    /**
     * Last task info received; the example-image click reads its UGC view.
     */
    private TaskInfoBean mTaskInfoBean;
    /**
     * 刮刮卡ID
     */
    private int luckyActId;

    /*任务ID*/
    private  long taskId;

    /**
     * Once set, the guide stays hidden for the rest of this screen.
     */
    private boolean hasClickGuideDelete;//是否点击关闭"更懂男人"指导

    /*用来存储话题内容，所有内容和热门内容*/
    private List<TopicBean> myTags;//存储所有标签，用在适配器中
    /**
     * myTags is what the tag layout shows; storeTags keeps the full hot list, used to rebuild
     * myTags and to test whether a topic is hot.
     */
    private List<TopicBean> storeTags;//存储热门标签

    private TagAdapter tagAdapter;//标签适配器
    private LayoutInflater mInflater;//用于创建话题标签视图
    /**
     * Lets the first tap on the text field be reported only once per screen.
     */
    private  boolean hasClickEditText;//记录用户本次发布动态是否已点击文字输入框

    /**
     * Packs the arguments into extras that initViews reads back; themeName travels under the key
     * "dynamicName". It starts the screen with startActivity, so no result comes back to the
     * caller.
     */
    public static void openActivity(Context context, ArrayList<ImageBean> arrayList,
                                    String themeId, String themeName, int source,
                                    boolean isActive, String topicId,String topicName,int luckyActId,long taskId){
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        intent.putParcelableArrayListExtra("list", arrayList);
        intent.putExtra("themeId", themeId);
        intent.putExtra("dynamicName", themeName);
        intent.putExtra("source", source);
        intent.putExtra("isActive", isActive);
        intent.putExtra("topicId",topicId);
        intent.putExtra("topicName",topicName);
        intent.putExtra("luckyActId",luckyActId);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {


        // Per-screen flags start cleared.
        hasClickEditText=false;
        hasClickGuideDelete=false;
        mResultList = getIntent().getParcelableArrayListExtra("list");
        // A missing list becomes empty, so the later size checks and addAll calls always have a
        // list.
        if (mResultList == null) mResultList = new ArrayList<>();
        mSource = getIntent().getIntExtra("source", 1);

        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        // Both luckyActId and taskId default to 0 when absent and are passed unchanged to
        // goPublish.
        luckyActId=getIntent().getIntExtra("luckyActId",0);

        taskId=getIntent().getLongExtra("taskId",0);

        // The first item sets the mode: [type 0, type 0] gives 1, [type 3] gives 3. With an empty
        // list the value stays 0 until setAdapterData sets -1.
        if (mResultList != null && mResultList.size()>0 && mResultList.get(0)!=null)
        {
            if (mResultList.get(0).getType() == 0) {
                currentMediaType = 1;
            } else {
                currentMediaType = mResultList.get(0).getType();
            }
        }

        mThemeId = getIntent().getStringExtra("themeId");
        mThemeName = getIntent().getStringExtra("dynamicName");
        mIsActive = getIntent().getBooleanExtra("isActive", false);

        // The adapter keeps the mData reference, so setAdapterData refills that same list in place
        // and then notifies.
        mAdapter = new PublishDynamicAdapter(mData);
        mBinding.rvPublishDynamic.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        mBinding.rvPublishDynamic.setAdapter(mAdapter);
        // The header holds the text field and character counter and sits above the media cells.
        mAdapter.addHeaderView(getHeaderView());
        setAdapterData();
        // Shows the theme name as #name#; the topic branch below overwrites this text when both a
        // topic id and a topic name are given.
        if (!TextUtils.isEmpty(mThemeName)) {
            mBinding.tvTopicName.setVisibility(View.VISIBLE);
            mBinding.tvTopicName.setText("#" + mThemeName + "#");
        }

        mInflater = LayoutInflater.from(this);
        myTags = new ArrayList<TopicBean>();
        storeTags = new ArrayList<TopicBean>();

        // Each hot topic is drawn as a TextView with a rounded red outline. The checked and
        // default states use the same color, so selection does not change the text color.
        tagAdapter = new TagAdapter<TopicBean>(myTags) {
            @Override
            public View getView(FlowLayout parent, int position, TopicBean topicBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag_topic, mBinding.flTopic, false);
                tv.setText("#" + topicBean.getName() + "#");

                StateListDrawable selDrawable = new StateListDrawable();
                GradientDrawable norDrawable = new GradientDrawable();
                norDrawable.setShape(GradientDrawable.RECTANGLE);
                norDrawable.setCornerRadius(UIUtils.dip2px(5));
                norDrawable.setStroke(UIUtils.dip2px(1), Color.parseColor("#F7736E"));
                // An empty state set matches every state, so the outline is always drawn.
                selDrawable.addState(new int[]{}, norDrawable);
                tv.setBackgroundDrawable(selDrawable);

                int[][] state = new int[][]{
                        new int[]{android.R.attr.state_checked}, // checked
                        new int[]{} // default
                };

                int[] colors = new int[]{
                        Color.parseColor("#F7736E"),
                        Color.parseColor("#F7736E")
                };
                ColorStateList colorStateList = new ColorStateList(state, colors);
                tv.setTextColor(colorStateList);
                return tv;
            }
        };
        mBinding.flTopic.setAdapter(tagAdapter);

        // A topic passed in with both id and name is fixed: hot tags, more-topics, the delete icon
        // and the chooser are hidden, so it can't be changed. topicId must be numeric, because
        // Integer.parseInt throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(topicId)&&!TextUtils.isEmpty(topicName)){
            mBinding.llTopicName.setVisibility(View.VISIBLE);
            mBinding.rlHotTopic.setVisibility(View.GONE);
            mBinding.llMoreTopic.setVisibility(View.GONE);
            mBinding.tvTopicName.setText("#"+topicName+"#");
            chooseTopicBean = new TopicBean();
            chooseTopicBean.setTopicId(Integer.parseInt(topicId));
            chooseTopicBean.setName(topicName);

            mBinding.ivTopicNameDelete.setVisibility(View.GONE);
            mBinding.clChooseTopic.setVisibility(View.GONE);
        }else{
            // INVISIBLE keeps the topic row's space in the layout, unlike GONE; a tag click turns
            // it VISIBLE.
            mBinding.llTopicName.setVisibility(View.INVISIBLE);
            mBinding.rlHotTopic.setVisibility(View.GONE);
            mBinding.llMoreTopic.setVisibility(View.GONE);
            mBinding.ivTopicNameDelete.setVisibility(View.GONE);
            mBinding.clChooseTopic.setVisibility(View.VISIBLE);
        }

        // Lets a long task description scroll inside its TextView.
        mBinding.tvUgcDesc.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    /**
     * Inflates the header on first call and caches it, so the watcher and click listener are
     * attached only once.
     */
    private View getHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater
                    .from(getApplicationContext())
                    .inflate(R.layout.item_publish_dynamic_header, null, false);
            mEtContent = mHeaderView.findViewById(R.id.et_content_publish_dynamic);
            TextView tvCountNum = mHeaderView.findViewById(R.id.tv_count_num_publish_dynamic);
            mEtContent.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The count ignores spaces and CR/LF: "a b\nc" counts as 3.
                    StringBuilder builder1 = new StringBuilder(s.toString());
                    while (builder1.toString().contains(" ")) {
                        int index = builder1.indexOf(" ");
                        builder1.replace(index, index + 1, "");
                    }
                    Pattern p = Pattern.compile("\r|\n");
                    Matcher m = p.matcher(builder1.toString());
                    String output = m.replaceAll("");

                    int len = output.toString().length();
                    // Over 140, the field is replaced by the first 140 characters of the stripped
                    // text, so typed spaces and line breaks are dropped from the field too.
                    // setText fires this watcher again with at most 140 characters, and that
                    // nested call updates the counter; the return skips the rest here.
                    if (len > 140) {
                        CharSequence newText = output.toString().subSequence(0, 140);
                        mEtContent.setText(newText);
                        mEtContent.setSelection(newText.length());
                        return;
                    }
            tvCountNum.setText(output.length() + "/140");

                    // Exactly 140 shows the counter in red, anything less in dark gray.
                    if (output.length() == 140) {
                        tvCountNum.setTextColor(Color.parseColor("#ff3333"));
                    } else {
                        tvCountNum.setTextColor(Color.parseColor("#323232"));
                    }

                    Log.e("TAG", "mEtContent.getText().toString():" + mEtContent.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The click goes to onClick, which reports the first tap on the field.
            mEtContent.setOnClickListener(this);
        }
        return mHeaderView;
    }

    /**
     * Rebuilds the grid from mResultList. Not active with 2 images gives 3 cells, the last being
     * the add cell; 3 images, one video, or active mode with one item give no add cell.
     */
    private void setAdapterData() {
        mData.clear();
        mData.addAll(mResultList);

        if (mResultList.size() == 0) {
            ImageBean imageBean = new ImageBean();
            imageBean.setType(-1);
            mData.add(imageBean);
            // Resetting to -1 lets the picker offer video again once every item has been removed.
            currentMediaType = -1;
        } else {
            if (!mIsActive && currentMediaType != 3 && mResultList.size() < 3) {
                ImageBean imageBean = new ImageBean();
                imageBean.setType(-1);
                mData.add(imageBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The publish button looks selected, with the pressed background, only when media exists;
        // the real check is isReady at click time.
        mBinding.tvPublish.setSelected(mResultList.size() > 0);
        if (mResultList.size() > 0) {
            mBinding.tvPublish.setBackgroundResource(R.drawable.shape_btn_24dp_pressed);
        } else {
            mBinding.tvPublish.setBackgroundResource(R.drawable.shape_btn_24dp_normal);
        }
    }

    @Override
    public void initEvents() {

        // All these views are handled in onClick.
        mBinding.ivUgcExample.setOnClickListener(this);
        mBinding.rlGuideDelete.setOnClickListener(this);
        mBinding.tvPublish.setOnClickListener(this);
        mBinding.tvCanclePublish.setOnClickListener(this);
        mBinding.llMoreTopic.setOnClickListener(this);
        mBinding.ivTopicNameDelete.setOnClickListener(this);
        mBinding.clChooseTopic.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions below the media count open a preview; any other position is the add
                // cell. A video preview reads the first item, since a video is always alone in the
                // list.
                if (position < mResultList.size()) {
                    if (mData.get(position).getType() == 3) {
                        PublishFullScreenVideoAct.openActivity(PublishDynamicActivity.this, mResultList.get(0).getPath(), mResultList.get(0).getThumbnailPath(), SHOW_BIG_IMAGE_CODE);
                    } else {
                        PublishPhotoShowActivity.openActivity(PublishDynamicActivity.this, mResultList, position, SHOW_BIG_IMAGE_CODE);
                    }
                } else {
                    /*发动态点击选取图片/视频按钮 上报*/
                    UmsAgentApiManager.uploadPhotoClick(mSource+"");
                    // Max count is 1 in active mode, otherwise what is left of 3: with 2 chosen, 1
                    // more. Video can't be picked once images are chosen (type 1).
                    ImagePickerCreator imagePickerCreator = new ImagePickerCreator();
                    imagePickerCreator
                            .setMaxCount(mIsActive ? 1 : 3 - mResultList.size())
                            .setShowVideo(true)
                            .setCanPickVideo(currentMediaType == 1 ? false : true)
                            .setPickType(ImagePickType.MULTI)
                            .start(PublishDynamicActivity.this,CHOOSE_IMAGE_CODE);

                }
                // Closes the exit dialog, if one exists, before moving to another screen.
                if (contentTwoButtonDialog != null) {
                    contentTwoButtonDialog.dismiss();
                }
            }
        });

        mBinding.flTopic.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The first tag pick reveals the chosen-topic row.
                if (mBinding.llTopicName.getVisibility() == View.INVISIBLE) {
                    mBinding.llTopicName.setVisibility(View.VISIBLE);
                }

                // The previous hot choice is appended to the end of myTags before the tapped
                // position is read, so earlier positions stay valid. Example: storeTags [A,B,C], C
                // chosen, myTags [A,B]; tapping B (1) gives [A,B,C], then B is chosen and removed,
                // leaving [A,C]. A non-hot choice was never in myTags and is not added.
                if (chooseTopicBean != null && storeTags.contains(chooseTopicBean)) {
                    myTags.add(chooseTopicBean);
                }
                chooseTopicBean = myTags.get(position);
                mBinding.tvTopicName.setText("#" + chooseTopicBean.getName() + "#");
                myTags.remove(chooseTopicBean);

                tagAdapter.notifyDataChanged();
                return false;
            }
        });

        // Selection changes are ignored; choices are handled by the tag click listener above.
        mBinding.flTopic.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        // Requires mModel, which initDataObserver assigns. Hot topics are cached per user as
        // "id,name;id,name;", each name Uri-encoded so that it holds no comma or semicolon, and
        // DATE_STORE holds the day they were fetched (yyyy-MM-dd). The cache is reused only on the
        // same calendar day. Otherwise, or when the cache is empty, three hot topics are requested
        // and the observer rewrites the cache.
        if (TextUtils.isEmpty(ShareUtil.getUserString("TODAY_TOPIC_STORE", ""))) {
            mModel.getTopicHot(3);
        } else {
            // The date is formatted in the device's default time zone and compared as text with
            // the stored day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            if(format.format(new Date(System.currentTimeMillis())).equals(ShareUtil.getUserString("DATE_STORE", ""))){
                handleSpStoreTopicInfo(ShareUtil.getUserString("TODAY_TOPIC_STORE", ""));
                // Redraws the tags after the cached topics fill myTags and storeTags.
                tagAdapter.notifyDataChanged();
            }else{
                mModel.getTopicHot(3);
            }
        }

    }

    /**
     * 实现功能：将sp中存储的话题字符串解析后放入myTags和storeTags
     */
    private void handleSpStoreTopicInfo(String data) {
        // Reads the format written by the topic observer. For example, "12,Travel;34,Food;" yields
        // two entries, since String.split drops the trailing empty piece. Each entry becomes a
        // TopicBean, its name Uri-decoded, added to both lists. An entry without a comma or with a
        // non-numeric id is skipped.
        if (!TextUtils.isEmpty(data)) {
            List<String> list = Arrays.asList(data.split(";"));
            for (int i = 0; i < list.size(); i++) {
                String[] str = list.get(i).split(",", 2);
                if (str.length < 2) {
                    continue;
                }
                TopicBean bean = new TopicBean();
                try {
                    bean.setTopicId(Integer.parseInt(str[0]));
                } catch (NumberFormatException e) {
                    continue;
                }
                bean.setName(Uri.decode(str[1]));
                // The same bean goes into both lists, so storeTags.contains in the tag click finds
                // it by identity as well.
                myTags.add(bean);
                storeTags.add(bean);
            }
        }
    }

    // 处理“更懂男人”指导的显示与隐藏

    private void setGirlGuideState() {
        if (UserUtil.isMan()) {
            mBinding.rlGuide.setVisibility(View.GONE);
            mBinding.rlAddGuide.setVisibility(View.GONE);
            return;
        }

        if (mResultList.size() > 0) {
            mBinding.rlAddGuide.setVisibility(View.GONE);
            if (hasClickGuideDelete || ShareUtil.getUserBoolean("USER_IS_DYNAMIC",false)) {
                mBinding.rlGuide.setVisibility(View.GONE);
            } else {
                mBinding.rlGuide.setVisibility(View.VISIBLE);
            }

        } else {
            mBinding.rlAddGuide.setVisibility(View.VISIBLE);
            mBinding.rlGuide.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initDataObserver() {
        // Both models are created here, and their observers for publish, topics, push tips and
        // task info are registered.
        taskModel = ModelProvider.getModel(PublishDynamicActivity.this, TaskModel.class);
        mModel = ModelProvider.getModel(this, DynamicModel.class);
        mModel.getPublishData().observe(this, new Observer<PublishDynamicResponse>() {
            @Override
            public void onChanged(@Nullable PublishDynamicResponse response) {
                // Status 0 means success; a null response is ignored.
                if (response != null && response.getStatus() == 0) {

                    // The square list always gets the new post; the today feed and action events
                    // depend on mSource.
                    EventBus.getDefault().post(new AddSquareDynamicDataEvent(response.getSquareDynamicView()));
                    Log.e("TAG", "response.getSquareDynamicView():" + response.getSquareDynamicView().getDynamicInfoView().getThemeStatus());

                    if (mSource == SOURCE_PUBLISHDYNAMIC_TODAY) {
                        EventBus.getDefault().post(new AddNewShowDataEvent(response.getSquareDynamicView()));
                    }

                    if (mSource == SOURCE_PUBLISHDYNAMIC_BANNER_ACTION) {
                        if (!TextUtils.isEmpty(topicId)) {
                            EventBus.getDefault().post(new SendActionEvent(response.getSquareDynamicView()));
                        }
                        Toast.makeText(getApplicationContext(), "参与成功！", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "发布成功！", Toast.LENGTH_SHORT).show();
                    }

                    // finish only schedules closing, so the profile list refresh and the flag save
                    // below still run.
                    finish();
                    //发布动态后刷新列表
                    TabMeRepository.getInstance().getDynamicList(UserUtil.getUid(), 0L);
                    //是否真的发布了动态
                    ShareUtil.saveUserBoolean("USER_IS_DYNAMIC",true);

                } else if (response!=null){
                    // On failure the server message is shown and the loading dialog is closed, so
                    // the user can try again.
                    Toast.makeText(getApplicationContext(), response.getToastMsg(), Toast.LENGTH_SHORT).show();
                    LoadingDialogUitl.dismissDialog();
                }
            }
        });


        // 获取话题列表
        mModel.getTopicBeanMutableLiveData().observe(this, new Observer<SquareHotTopicBean>() {
            @Override
            public void onChanged(@Nullable SquareHotTopicBean squareHotTopicBean) {
                // Both lists are replaced by the server list, dropping any earlier cached topics.
                Log.e("TAG", "SquareHotTopicBean:" + squareHotTopicBean.getTopicList().size());
                myTags.clear();
                storeTags.clear();

                myTags.addAll(squareHotTopicBean.getTopicList());
                storeTags.addAll(squareHotTopicBean.getTopicList());

                tagAdapter.notifyDataChanged();


                //将热门话题列表放到sp中，方便用户下次进来发动态时使用；
                StringBuilder hotTopicStore = new StringBuilder();
                for (int i = 0; i < squareHotTopicBean.getTopicList().size(); i++) {
                    hotTopicStore.append(squareHotTopicBean.getTopicList().get(i).getTopicId() + "," + Uri.encode(squareHotTopicBean.getTopicList().get(i).getName()) + ";");
                }
                ShareUtil.saveUserString("TODAY_TOPIC_STORE", hotTopicStore.toString());

                //用来存储获取当前话题数据的日期
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                ShareUtil.saveUserString("DATE_STORE", format.format(new Date(System.currentTimeMillis())));

            }
        });

        // The tip request is sent before the observer is registered; LiveData hands its latest
        // value to an observer registered later, so an early reply is still shown.
        mModel.initDynamicPush();
        mModel.getInitDynamicPushData().observe(this, new Observer<InitDynamicPushResponse>() {
            @Override
            public void onChanged(@Nullable InitDynamicPushResponse initDynamicPushResponse) {
                if (initDynamicPushResponse != null) {
                    // The server tip becomes the text field's hint.
                    mEtContent.setHint(initDynamicPushResponse.getTips());
                }
            }
        });

        // Only non-male users request task info, so for male users the example block is not
        // filled.
        if (!UserUtil.isMan()){
            taskModel.getTaskInfoByTaskId(taskId);
        }

        taskModel.getTaskInfoMutableLiveData().observe(this, new Observer<TaskInfoBean>() {
            @Override
            public void onChanged(@Nullable TaskInfoBean taskInfoBean) {
                if (taskInfoBean != null) {

                    mTaskInfoBean = taskInfoBean;

                    // Without a UGC view the example block is hidden.
                    if (taskInfoBean.getUgcView() == null) {
                        mBinding.clUgcExample.setVisibility(View.GONE);
                    } else {
                        mBinding.clUgcExample.setVisibility(View.VISIBLE);
                        // The description holds literal backslash-n pairs, which are turned into
                        // real line breaks.
                        mBinding.tvUgcDesc.setText(taskInfoBean.getDesc().replace("\\n", "\n"));

                        // Type 1 loads the image URL and hides the play icon; type 3 loads the
                        // first-frame image and shows the play icon; other types leave the example
                        // image unchanged.
                        switch (mTaskInfoBean.getUgcView().getType()) {
                            case 1:
                                com.renmevo.engine.core.imageloader.ImageLoader
                                        .getInstance()
                                        .loadImage(
                                                PublishDynamicActivity.this,
                                                mTaskInfoBean.getUgcView().getFileUrl(),
                                                mBinding.ivUgcExample
                                        );
                                mBinding.ivUgcPlay.setVisibility(View.GONE);
                                break;
                            case 3:
                                mBinding.ivUgcPlay.setVisibility(View.VISIBLE);
                                com.renmevo.engine.core.imageloader.ImageLoader
                                        .getInstance()
                                        .loadImage(
                                                PublishDynamicActivity.this,
                                                mTaskInfoBean.getUgcView().getFirstImagePath(),
                                                mBinding.ivUgcExample
                                        );
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with RESULT_OK are matched against this screen's own request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_IMAGE_CODE) {
                // The picker returns its items under "ImageBeans", and they are appended: 1 image
                // plus 2 picked gives 3.
                ArrayList<ImageBean> resultList = data.getParcelableArrayListExtra("ImageBeans");
                if (mResultList != null)
                {
                    if  (resultList != null && !resultList.isEmpty()) {
                        mResultList.addAll(resultList);
                    }
                    if (!mResultList.isEmpty()) {
                        // The first item again decides the type, and a picker type of 0 becomes 1.
                        currentMediaType = mResultList.get(0).getType();
                    }
                    if (currentMediaType == 0) {
                        currentMediaType = 1;
                    }
                }
                /*上传结束后的展示参考微信；若是图片默认只有3张，随意删除 ；若是视频则只能有一个视频*/
                setAdapterData();
            } else if (requestCode == SHOW_BIG_IMAGE_CODE) {
                // The preview screen returns the whole edited list. If it is empty, setAdapterData
                // resets the type to -1 and shows the add cell.
                mResultList = data.getParcelableArrayListExtra("NEW_DATA_KEY");
                setAdapterData();
            } else if (requestCode == PHONE_MARK_CODE) {
                // publishDynamic runs isReady again before sending.
                publishDynamic();
            }
        } else if (requestCode == 1 && resultCode == 2) {

            // Request code 1 with result code 2 carries the topic chosen in the full topic list
            // screen under "choosetopicBeanInText".
            TopicBean selectTopicBean = (TopicBean) data.getSerializableExtra("choosetopicBeanInText");

            if (selectTopicBean != null) {
                // Once a topic comes from the list screen, the topic row is hidden and the name is
                // shown in tvChooseTopicName instead.
                mBinding.llTopicName.setVisibility(View.GONE);
                Log.e("TAG", "chooseTopicBean是否为null" + (chooseTopicBean == null));
                if (chooseTopicBean != null) {
                    // Topics are compared by id; the same id leaves the choice and the tags
                    // unchanged.
                    if (chooseTopicBean.getTopicId() == selectTopicBean.getTopicId()) {//用户点进去话题Id与原话题Id进行比对，如果一致，不要做刷新等操作

                    } else {
                        // A new hot topic first restores every hot tag, which also brings back the
                        // previous choice, then removes the new one from myTags.
                        if (judgeTopicBeanIsHotOrNot(selectTopicBean)) {
                            //先把myTags重归于等于storeTags状态
                            resetMyTags();
                            int positionInMyTags  = positionInMyTags(selectTopicBean);
                            chooseTopicBean = myTags.remove(positionInMyTags);
                            tagAdapter.notifyDataChanged();
                            mBinding.tvTopicName.setText("#" + chooseTopicBean.getName() + "#");

                        } else {
                            //字段变换，并且myTags属性进行更改
                            chooseTopicBean = selectTopicBean;
                            resetMyTags();
                            tagAdapter.notifyDataChanged();
                            mBinding.tvTopicName.setText("#" + chooseTopicBean.getName() + "#");
                        }

                    }
                } else {
                    // With no previous choice, a hot topic is taken from myTags as the listed bean
                    // and removed from the tags.
                    if (judgeTopicBeanIsHotOrNot(selectTopicBean)) {
                        chooseTopicBean = myTags.get(positionInMyTags(selectTopicBean));
                        myTags.remove(positionInMyTags(selectTopicBean));
                        tagAdapter.notifyDataChanged();
                        mBinding.tvTopicName.setText("#" + selectTopicBean.getName() + "#");

                    } else {
                        // A non-hot topic never appears in myTags, so the tags stay as they are.
                        chooseTopicBean = selectTopicBean;
                        mBinding.tvTopicName.setText("#" + selectTopicBean.getName() + "#");
                    }
                }


                // The label shows selectTopicBean's name, and the topic hint and tip are hidden.
                if (chooseTopicBean != null) {
                    mBinding.tvChooseTopicName.setVisibility(View.VISIBLE);
                    mBinding.tvChooseTopicName.setText("#" + selectTopicBean.getName() + "#");
                    mBinding.tvTopicHint.setVisibility(View.GONE);
                    mBinding.tvTopicTip.setVisibility(View.GONE);
                }
            }
        }

    }

    //判断选择的topic是在热门话题中还是在“更多话题”中
    private boolean judgeTopicBeanIsHotOrNot(TopicBean topicBean) {
        // Matches on topic id only, so a bean from another screen counts as hot when its id is in
        // the hot list.
        if (storeTags != null) {
            for (int i = 0; i < storeTags.size(); i++) {
                if (storeTags.get(i).getTopicId()==topicBean.getTopicId()) {
                    return true;
                }
            }
        }
        return false;
    }

    //使得myTags属性与等于storeTags
    public void resetMyTags() {
        // Puts every hot topic back on screen in storeTags order.
        if (myTags != null && storeTags != null) {
            myTags.clear();
            myTags.addAll(storeTags);
        }
    }


    /**
     * Index in myTags of the topic with the same id, or -1 when it is not there.
     */
    private int positionInMyTags(TopicBean selectTopicBean) {
        if(storeTags!=null){
            for (int i = 0; i < myTags.size(); i++) {
                if (selectTopicBean.getTopicId() == myTags.get(i).getTopicId()) {
                    return i;
                }
            }
        }
        return -1;
    }


    private void publishDynamic() {


        // Validation runs here too, because the phone-mark result also calls this method.
        if(!isReady()){
            return;
        }

        // The loading dialog stays up until the publish observer reports a failure or the screen
        // finishes.
        LoadingDialogUitl.showDialogWithText("正在发布",getSupportFragmentManager());
        if (chooseTopicBean != null) {
            // The first argument is 1 in active mode, otherwise 2. The topic id is sent as text,
            // or as an empty string when no topic is chosen.
            mModel.goPublish(mIsActive ? 1 : 2, currentMediaType, chooseTopicBean.getTopicId() + "", mEtContent.getText().toString(), mResultList,mSource,luckyActId,taskId);
        } else {
            mModel.goPublish(mIsActive ? 1 : 2, currentMediaType, "", mEtContent.getText().toString(), mResultList,mSource,luckyActId,taskId);
        }
    }

    private boolean isReady() {
        // Publishing needs at least one media item; text alone is not enough.
        if (mResultList.size() <= 0) {
            Toast.makeText(getApplicationContext(), "请上传照片", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A video may be at most 10 * 1024 * 1024 = 10485760 bytes. Only the first item is
        // checked, since a video is alone; image sizes are not checked.
        if (mResultList.get(0).getType() == 3 && mResultList.get(0).getSize() > 10 * 1024 * 1024) {
            Toast.makeText(getApplicationContext(), "视频最大可上传10MB，请更换视频", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private int positionInStoreTags(TopicBean selectTopicBean) {
        if (storeTags != null) {
            for (int i = 0; i < storeTags.size(); i++) {
                if (selectTopicBean.getTopicId() == storeTags.get(i).getTopicId()) {
                    return i;
                }
            }
        }
        return -1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_publish:
                checkBack();
                break;
            case R.id.tv_publish:

                // The click is reported before validation, so invalid attempts are counted too.
                UmsAgentApiManager.publishDynamicClick(mSource);

                // Validation comes before the phone-mark screen, so the user is not sent there
                // with nothing to publish.
                if (!isReady()) {
                    return;
                }
                /*强制用户手机号打标签*/
                if (ToolsUtil.isNeedPhoneMark()) {
                    // Publishing continues in onActivityResult when that screen returns RESULT_OK.
                    PhoneMarkActivity.openActivity(this, 1, PHONE_MARK_CODE);
                    if (contentTwoButtonDialog != null) {
                        contentTwoButtonDialog.dismiss();
                    }
                } else {
                    publishDynamic();
                }

                break;
            case R.id.iv_ugc_example:
                // Taps are ignored until task info with an example has arrived.
                if (mTaskInfoBean == null || mTaskInfoBean.getUgcView() == null) {
                    return;
                }

                // Type 1 opens the single image URL in the big photo viewer; type 3 plays the
                // video full screen with its first-frame image.
                switch (mTaskInfoBean.getUgcView().getType()) {
                    case 1:
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(mTaskInfoBean.getUgcView().getFileUrl());
                        BigPhotoShowActivity.openActivity(this, dataList, 0, UserUtil.getUidString());
                        break;
                    case 3:
                        FullScreenVideoAct.openActivity(this, mTaskInfoBean.getUgcView().getFileUrl(),mTaskInfoBean.getUgcView().getFirstImagePath());
                        break;
                    default:
                        break;
                }
                break;


            case R.id.iv_topic_name_delete:
                // Clearing makes the topic row INVISIBLE again and restores every hot tag.
                if (chooseTopicBean != null) {
                    mBinding.llTopicName.setVisibility(View.INVISIBLE);
                    resetMyTags();
                    tagAdapter.notifyDataChanged();
                    chooseTopicBean = null;
                }

                break;

            case R.id.ll_more_topic:
                // The list screen receives the current choice and the hot list; its reply is
                // handled in onActivityResult.
                TopicListAllTextActivity.openActivity(this, chooseTopicBean,storeTags,0);
                if (contentTwoButtonDialog != null) {
                    contentTwoButtonDialog.dismiss();
                }

                break;
            case R.id.cl_choose_topic:
                TopicListAllTextActivity.openActivity(this, chooseTopicBean,storeTags,0);
                if (contentTwoButtonDialog != null) {
                    contentTwoButtonDialog.dismiss();
                }
                break;
            case R.id.rl_guide_delete:
                mBinding.rlGuide.setVisibility(View.GONE);
                // The flag keeps the guide hidden for the rest of this screen.
                hasClickGuideDelete = true;
                //关闭“更懂男生指南”上报
                UmsAgentApiManager.clickMomPublNotiClose();
                break;

            case R.id.et_content_publish_dynamic:
                // Only the first tap on the text field is reported per screen.
                if(!hasClickEditText){//点击文字输入框上报
                    UmsAgentApiManager.writeTextClick(mSource+"");
                }
                hasClickEditText=true;
                break;
            default:
                break;
        }
    }


    private void checkBack() {

        // Users who have published before, and male users, get the plain confirmation; everyone
        // else gets the red gift dialog.
        if (ShareUtil.getUserBoolean("USER_IS_DYNAMIC",false)) {
            showDialog(true);
        } else {
            if (UserUtil.isMan()) {
                showDialog(true);
            } else {
                showDialog(false);
            }
        }
    }

    /*弹出不同的提示框
    * @param isShowDialog 是否展示是中提示框*/
    private void showDialog(boolean isShowDialog) {
        if (isShowDialog) {
            // In this dialog onCancel leaves the screen and reports type 1, while onConfirm only
            // closes the dialog and reports type 0.
            contentTwoButtonDialog = ContentTwoButtonDialog.newInstance(ContentTwoButtonDialog.createBundle("继续编辑",
                    "残忍退出", "发动态可以让更多人看到你\n         确定要退出编辑吗？"));
            contentTwoButtonDialog.setListener(new CommonDialogListener() {
                @Override
                public void onCancel(DialogFragment dialog) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type","1");
                    UmsAgentApiManager.sendEvent("xqSureTuiChuPublishClick", map);
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onConfirm(DialogFragment dialog) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type","0");
                    UmsAgentApiManager.sendEvent("xqSureTuiChuPublishClick", map);
                    dialog.dismiss();
                }
            });
            contentTwoButtonDialog.showDialog(getSupportFragmentManager());
            // The argument tells analytics which dialog was shown: 2 for the plain one, 1 for the
            // red gift one.
            UmsAgentApiManager.publishMomentWinShow(2);
        } else {
            // Here the buttons are the other way round: onConfirm leaves the screen. In both
            // dialogs, type 1 means the user left.
            CancelPublicRedGiftDialog redGiftDialog = new CancelPublicRedGiftDialog();
            redGiftDialog.setListener(new CommonDialogListener() {
                @Override
                public void onCancel(DialogFragment dialog) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type","0");
                    UmsAgentApiManager.sendEvent("xqSureTuiChuPublishClick", map);
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(DialogFragment dialog) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type","1");
                    UmsAgentApiManager.sendEvent("xqSureTuiChuPublishClick", map);
                    dialog.dismiss();
                    finish();
                }
            });

            redGiftDialog.show(getSupportFragmentManager());
            UmsAgentApiManager.publishMomentWinShow(1);

        }
    }


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键,弹出退出确认
            checkBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getContentViewId() {
        // Layout that BaseActivity binds into mBinding.
        return R.layout.a_publish_dynamic;
    }
}
