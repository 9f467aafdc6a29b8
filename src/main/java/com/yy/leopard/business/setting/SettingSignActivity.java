/*
 * Reuses the nickname editor with a signature title, a 30-character limit and its own save. That
 * save posts "signature" and returns both the text and the server's new completePercent under
 * SIGNATURE_RESPONSECODE.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;

import com.yy.leopard.business.setting.response.UpdateUserInfoResponse;

import java.util.HashMap;

/**
 * Edits the user's signature: saved on the server, then handed back to the profile edit page
 * (result SIGNATURE_RESPONSECODE, extras "signature" and "completePercent").
 */
public class SettingSignActivity extends SettingNicknameActivity {

    public static void openActivityForResult(Activity activity, int requestCode, String signature) {
        Intent intent = new Intent(activity, SettingSignActivity.class);
        intent.putExtra(VALUE, signature);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getTitleText() {
        return "个性签名";
    }

    @Override
    protected int getMaxLength() {
        // Replaces the nickname editor's limit of 12 characters.
        return 30;
    }

    /**
     * Reached from onClick only with trimmed, non-empty text; a rejected or failed request leaves
     * the page open through the shared request handling.
     */
    @Override
    protected void save(final String signature) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("signature", signature);
        request("/setting/updateSignature", params, new Saved() {
            @Override
            public void saved(UpdateUserInfoResponse response) {
                Intent data = new Intent();
                data.putExtra("signature", signature);
                data.putExtra("completePercent", response.getCompletePercent());
                setResult(SettingUserInfoActivity.SIGNATURE_RESPONSECODE, data);
                finish();
            }
        });
    }
}
