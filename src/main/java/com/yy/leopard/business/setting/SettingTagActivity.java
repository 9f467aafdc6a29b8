/*
 * Loads a tag list from getListPath and shows it as checkable chips in a TagFlowLayout, clicking
 * the chips of the user's own tags to preselect them. The layout's listener keeps the latest set
 * of selected positions. On save those positions are mapped back to tags, joined into a
 * comma-separated id string and posted to getSavePath. An accepted save returns the picked tags
 * and completePercent under getResultCode. Subclasses swap the title, the two paths and the result
 * code.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.setting.bean.MyTags;
import com.yy.leopard.business.setting.response.TagsResponse;
import com.yy.leopard.business.setting.response.UpdateUserInfoResponse;
import com.yy.leopard.databinding.ActivitySettingTagBinding;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.widget.flowlayout.FlowLayout;
import com.yy.leopard.widget.flowlayout.TagAdapter;
import com.yy.leopard.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Picks the tags of the user's profile from the server's list, the user's picks preselected, and
 * saves them; the profile edit page gets them back (result TAG_RESPONSECODE, extras "tags" and
 * "completePercent").
 */
public class SettingTagActivity extends BaseActivity<ActivitySettingTagBinding> implements View.OnClickListener {
    /**
     * Tags in chip order; the flow layout's positions index into this list.
     */
    private final List<MyTags> tags = new ArrayList<>();
    /**
     * Latest selected positions reported by the flow layout; null until the layout reports a
     * selection.
     */
    private Set<Integer> selected;

    public static void openActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingTagActivity.class), requestCode);
    }

    /**
     * This and the next three methods are hooks that subclasses such as the interest page
     * override; these defaults serve the tag page.
     */
    protected String getTitleText() {
        return "我的标签";
    }

    protected String getListPath() {
        return "/setting/myTags";
    }

    protected String getSavePath() {
        return "/setting/setShowTags";
    }

    protected int getResultCode() {
        return SettingUserInfoActivity.TAG_RESPONSECODE;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_tag;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText(getTitleText());
        mBinding.navigationBar.setLeftClickListener(this);
        mBinding.flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selected = selectPosSet;
            }
        });
    }

    @Override
    protected void initDataObserver() {
        HttpApiManger.getInstance().request(getListPath(), new GeneralRequestCallBack<TagsResponse>() {
            @Override
            protected void onSuccess(TagsResponse response) {
                // A non-zero status or a missing list leaves the chips unset.
                if (response.getStatus() == 0 && response.getTagList() != null) {
                    // Clearing first keeps positions lined up with the chips if a list is loaded
                    // again.
                    tags.clear();
                    tags.addAll(response.getTagList());
                    mBinding.flowlayout.setAdapter(new TagAdapter<MyTags>(tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, MyTags myTags) {
                            TextView tv = (TextView) LayoutInflater.from(SettingTagActivity.this).inflate(R.layout.tv_tag_small, parent, false);
                            tv.setText(myTags.getTagName());
                            tv.setBackgroundDrawable(tagBackground());
                            return tv;
                        }
                    });
                    // The user's picks start selected, so saving untouched keeps them.
                    for (int i = 0; response.getUserTagList() != null && i < tags.size(); i++) {
                        for (MyTags mine : response.getUserTagList()) {
                            if (mine.getTagId() == tags.get(i).getTagId()) {
                                // Clicking the chip view goes through the layout's own selection
                                // handling instead of setting state directly. getChildAt(i) relies
                                // on setAdapter above having created one chip per tag, in order.
                                mBinding.flowlayout.getChildAt(i).performClick();
                            }
                        }
                    }
                }
            }
        });
    }

    /** Grey, pink while picked. */
    private StateListDrawable tagBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The checked state must be added before the empty state set, because the drawable uses
        // the first entry that matches and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, shape("#FF708E"));
        drawable.addState(new int[]{}, shape("#CCCCCC"));
        return drawable;
    }

    private GradientDrawable shape(String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        // The 12 dp radius is converted to pixels for this screen's density.
        shape.setCornerRadius(UIUtils.dp2px(12));
        return shape;
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_save);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_save) {
            finish();
            return;
        }
        // Example: with positions {0, 2} selected and tags of ids 5 and 9 there, ids becomes "5,9"
        // in the set's iteration order, and picked holds both tags.
        final ArrayList<MyTags> picked = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        // If no selection was ever reported, an empty tagIds string is sent and an empty list is
        // returned.
        if (selected != null) {
            for (int position : selected) {
                MyTags tag = tags.get(position);
                picked.add(tag);
                ids.append(ids.length() == 0 ? "" : ",").append(tag.getTagId());
            }
        }
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("tagIds", ids.toString());
        HttpApiManger.getInstance().request(getSavePath(), params, new GeneralRequestCallBack<UpdateUserInfoResponse>() {
            @Override
            protected void onSuccess(UpdateUserInfoResponse response) {
                // Only an accepted save closes the page; a rejection or failure shows a toast and
                // keeps the picks for another try.
                if (response.getStatus() == 0) {
                    Intent data = new Intent();
                    data.putParcelableArrayListExtra("tags", picked);
                    data.putExtra("completePercent", response.getCompletePercent());
                    setResult(getResultCode(), data);
                    finish();
                } else {
                    ToolsUtil.showToast(response.getToastMsg());
                }
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                ToolsUtil.showToast(msg);
            }
        });
    }
}
