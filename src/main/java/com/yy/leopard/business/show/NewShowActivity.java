/*
 * Shows the current show theme and links to its posts and to publishing under it. initDataObserver
 * gets the DynamicModel and observes its theme data. initEvents wires the three clicks and asks
 * the model for the theme, so the model must exist by then. A status-0 answer is kept in theme,
 * and it fills the name as #name# along with the description. Any other status shows its toast
 * message in place of the name. Until a theme has arrived, taps on the list and publish buttons do
 * nothing.
 */
package com.yy.leopard.business.show;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.dynamic.PublishDynamicActivity;
import com.yy.leopard.business.dynamic.TopicDetailsActivity;
import com.yy.leopard.business.dynamic.model.DynamicModel;
import com.yy.leopard.business.dynamic.response.TopicDetailsResponse;
import com.yy.leopard.databinding.ActivityNewShowBinding;

/**
 * The current show theme (the topic whose posts are shows): its name and description, its posts
 * (the theme's topic page) and publishing a show of one's own.
 */
public class NewShowActivity extends BaseActivity<ActivityNewShowBinding> implements View.OnClickListener {
    private DynamicModel model;
    private TopicDetailsResponse theme;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NewShowActivity.class);
        // NEW_TASK lets a context that is not an activity, such as the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_show;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.iv_back, R.id.tv_show_list, R.id.tv_publish);
        model.getShowTheme();
    }

    @Override
    protected void initDataObserver() {
        model = ViewModelProviderHelper.getViewModel(this, DynamicModel.class);
        model.getShowThemeData().observe(this, new Observer<TopicDetailsResponse>() {
            @Override
            public void onChanged(@Nullable TopicDetailsResponse response) {
                if (response.getStatus() != 0) {
                    mBinding.tvThemeName.setText(response.getToastMsg());
                    return;
                }
                theme = response;
                mBinding.tvThemeName.setText("#" + response.getName() + "#");
                mBinding.tvThemeDesc.setText(response.getDescribe());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (theme != null && v.getId() == R.id.tv_show_list) {
            TopicDetailsActivity.openActivity(this, theme.getTopicId(), theme.getName(), TopicDetailsActivity.SOURCE_ACTIVITY);
        } else if (theme != null && v.getId() == R.id.tv_publish) {
            // The topic id goes as a string into both id slots and the theme name into both name
            // slots; the remaining arguments are null, false, 0 and 0L.
            PublishDynamicActivity.openActivity(this, null, String.valueOf(theme.getTopicId()), theme.getName(),
                    PublishDynamicActivity.SOURCE_PUBLISHDYNAMIC_TODAY, false, String.valueOf(theme.getTopicId()), theme.getName(), 0, 0L);
        }
    }
}
