/*
 * A single-field text editor that serves as a base class. Subclasses change the title, the length
 * limit and save, while request posts the fields and calls back only on a zero status. The field
 * starts with the text from the VALUE extra and is trimmed on save; an empty value is refused
 * before any request is made.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.setting.response.UpdateUserInfoResponse;
import com.yy.leopard.databinding.ActivitySettingTextEditBinding;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;

import java.util.HashMap;

/**
 * Edits the user's nickname: saved on the server, then handed back to the profile edit page
 * (result NICKNAME_RESPONSECODE, extra "nickname").
 */
public class SettingNicknameActivity extends BaseActivity<ActivitySettingTextEditBinding> implements View.OnClickListener {
    /**
     * Extra key for the starting text; protected so subclasses open themselves with the same key.
     */
    protected static final String VALUE = "VALUE";

    public static void openActivityForResult(Activity activity, int requestCode, String nickName) {
        Intent intent = new Intent(activity, SettingNicknameActivity.class);
        intent.putExtra(VALUE, nickName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_text_edit;
    }

    protected String getTitleText() {
        return "修改昵称";
    }

    /**
     * Input length limit, applied through a LengthFilter in initViews; subclasses raise it.
     */
    protected int getMaxLength() {
        return 12;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText(getTitleText());
        mBinding.navigationBar.setLeftClickListener(this);
        // The filter also applies to setText, so a stored value longer than the limit shows cut
        // short.
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxLength())});
        mBinding.etContent.setText(getIntent().getStringExtra(VALUE));
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.btn_save);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the navigation bar's back button arrive here too and close the page without
        // saving.
        if (v.getId() != R.id.btn_save) {
            finish();
            return;
        }
        String value = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToolsUtil.showToast("内容不能为空");
            return;
        }
        save(value);
    }

    /**
     * Sends the nickname and, once the server accepts it, returns it to the caller under
     * NICKNAME_RESPONSECODE. If it is rejected, the page stays open.
     */
    protected void save(final String nickName) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("nickName", nickName);
        request("/setting/updateNickname", params, new Saved() {
            @Override
            public void saved(UpdateUserInfoResponse response) {
                Intent data = new Intent();
                data.putExtra("nickname", nickName);
                setResult(SettingUserInfoActivity.NICKNAME_RESPONSECODE, data);
                finish();
            }
        });
    }

    /**
     * Shared by subclasses. A zero status runs saved, a non-zero status toasts the server's
     * message, and a failed request toasts the error text. Only the success path closes the page.
     */
    protected void request(String path, HashMap<String, Object> params, final Saved saved) {
        HttpApiManger.getInstance().request(path, params, new GeneralRequestCallBack<UpdateUserInfoResponse>() {
            @Override
            protected void onSuccess(UpdateUserInfoResponse response) {
                if (response.getStatus() == 0) {
                    saved.saved(response);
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

    /**
     * Called for an accepted save with the server's answer, so a subclass can read extra fields
     * from it.
     */
    protected interface Saved {
        void saved(UpdateUserInfoResponse response);
    }
}
