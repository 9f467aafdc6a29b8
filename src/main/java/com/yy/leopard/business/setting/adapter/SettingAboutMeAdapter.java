package com.yy.leopard.business.setting.adapter;

import android.content.Context;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.AboutMeView;

import java.util.List;

/**
 * The "about me" entries of the profile edit page: each entry's title and the user's answer.
 */
public class SettingAboutMeAdapter extends BaseQuickAdapter<AboutMeView, BaseViewHolder> {
    public SettingAboutMeAdapter(Context context, int layoutResId, List<AboutMeView> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutMeView item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
