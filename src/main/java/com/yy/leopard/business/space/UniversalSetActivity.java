/*
 * Debug-only settings screen that shows the current max-click value and channel id, and saves a
 * max-click value and a fid entered by hand. Saving is refused unless the debug switch is on, and
 * requires both fields, with max click parsed as an int. The fid is compared with the "fid"
 * meta-data in the app manifest to decide the saved pack-state flag; showInfo then redraws the
 * displayed values, while the toast asks for a restart.
 */
package com.yy.leopard.business.space;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.renmevo.engine.bridge.socketio.temporary.ValueUtil;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.databinding.ActivityUniversalSetBinding;
import com.yy.leopard.http.model.base.PlatformInfo;
import com.yy.util.util.StringUtils;

/**
 * 万能包设置页面
 */
public class UniversalSetActivity extends BaseActivity<ActivityUniversalSetBinding> {
public static void openActivity(Activity activity) {
    Intent intent = new Intent(activity, UniversalSetActivity.class);
    activity.startActivity(intent);
}

@Override
public int getContentViewId() {
    return R.layout.activity_universal_set;
}

@Override
public void initViews() {
    showInfo();
}

private void showInfo() {
    mBinding.tvMaxClick.setText("当前Max Click：" + PlatformInfo.getMaxClick(this));
    mBinding.tvChannel.setText("当前渠道号：" + ToolsUtil.getChannelId(this));
}

@Override
public void initEvents() {
    mBinding.titleBar.setLeftClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });

    mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Outside debug mode the screen shows a toast and closes without saving anything.
            if (!ToolsUtil.isDebug()) {
                ToolsUtil.showToast("抱歉，此功能只在Debug开关为开状态下使用");
                finish();
                return;
            }
            // Both fields are required; an empty one keeps the screen open with a prompt and saves
            // nothing.
            if (StringUtils.isEmpty(mBinding.etMaxClick.getText().toString()) || StringUtils.isEmpty(mBinding.etFid.getText().toString())) {
                ToolsUtil.showToast("请填写万能包信息");
                return;
            }

            int maxClick;
            try {
                // A value that is not a valid int, such as "12a" or one too large for int, is
                // rejected with the same prompt and nothing is saved.
                maxClick = Integer.parseInt(mBinding.etMaxClick.getText().toString());
            } catch (NumberFormatException e) {
                ToolsUtil.showToast("请填写万能包信息");
                return;
            }
            ShareUtil.saveInt("MAX_CLICK",
                maxClick);
            ShareUtil.saveString("FID", mBinding.etFid.getText().toString());
            // Stores true when the entered fid differs from the manifest's fid and false when it
            // matches.
            if (isModifyToWangNengPackState()) {
                ShareUtil.saveBoolean("WangNengPackState", true);
            } else {
                ShareUtil.saveBoolean("WangNengPackState", false);
            }

            ToolsUtil.showToast("保存配置成功，覆盖安装保留此处修改的信息，请重启应用生效");
            showInfo();
        }
    });
}

/**
 * Reads the app's own manifest meta-data; with manifest fid "A", entering "A" returns false and
 * entering "B" returns true, and any exception while reading returns false.
 */
boolean isModifyToWangNengPackState() {
    try {
        ApplicationInfo info = getPackageManager()
            .getApplicationInfo(getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        String fid = mBinding.etFid.getText().toString();
        String decodFid = ValueUtil.asString(metaData.get("fid"));
        if (fid.equals(decodFid)) {
            return false;
        } else {
            return true;
        }
    } catch (Exception e) {
        return false;
    }
}
}
