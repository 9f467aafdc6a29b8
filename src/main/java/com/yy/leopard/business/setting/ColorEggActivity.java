/*
 * Edits the server base domain: the field starts with the stored domain, or a built-in default.
 * Saving writes the trimmed text under KEY_BASE_DOMAIN and closes the page.
 */
package com.yy.leopard.business.setting;

import android.text.TextUtils;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.databinding.ActivityColorEggBinding;
import com.yy.util.util.PreferenceUtil;

/**
 * The debug builds' hidden page (long press on the logo): shows and changes the server address the
 * app talks to.
 */
public class ColorEggActivity extends BaseActivity<ActivityColorEggBinding> implements View.OnClickListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_color_egg;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText("彩蛋");
        mBinding.navigationBar.setLeftClickListener(this);
        mBinding.etDomain.setText(PreferenceUtil.getBaseDomain("http://api.example"));
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_save);
    }

    @Override
    public void onClick(View v) {
        // The navigation bar's back button also uses this listener, so any click other than save
        // closes the page without saving.
        if (v.getId() != R.id.btn_save) {
            finish();
            return;
        }
        String domain = mBinding.etDomain.getText().toString().trim();
        // Blank or whitespace-only input is refused and the page stays open for another try.
        if (TextUtils.isEmpty(domain)) {
            ToolsUtil.showToast("请输入服务器地址");
            return;
        }
        PreferenceUtil.saveString(PreferenceUtil.KEY_BASE_DOMAIN, domain);
        ToolsUtil.showToast("已切换到 " + domain);
        finish();
    }
}
