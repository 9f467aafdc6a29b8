/*
 * Builds, in code, a white horizontal row with a fixed notice and an upload button. Tapping the
 * button logs an analytics click for the other user's uid and then opens the avatar upload screen.
 * The row holds no data, so refreshing it changes nothing.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.msg.chat.ui.ChatActivity;
import com.yy.leopard.business.setting.SettingUploadHeadActivity;

/**
 * Shown over the input while the other user asks for an avatar: the way to upload one. The chat
 * page hears of the upload through ChatActivity.UPLOAD_AVATAR.
 */
public class ChatHeadInterceptHolder extends BaseHolder<Object> {
    private final Activity activity;
    /**
     * Used only as the parameter of the analytics event.
     */
    private final String uid;

    public ChatHeadInterceptHolder(Activity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        int padding = UIUtils.dip2px(12);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(activity);
        text.setText("对方希望看到你的头像，上传后才能继续聊天");
        // Width 0 with weight 1 gives the text all space left after the button, so a long notice
        // wraps instead of pushing the button off screen.
        root.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView upload = new TextView(activity);
        upload.setText("上传头像");
        upload.setTextColor(activity.getResources().getColor(android.R.color.white));
        upload.setBackgroundResource(R.drawable.shape_bg_chat_accent_16dp);
        // Half the side padding vertically: 12 dp left and right, 6 dp top and bottom.
        upload.setPadding(padding, padding / 2, padding, padding / 2);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentApiManager.askIconMsgButtonClick(uid);
                // The arguments 4 and ChatActivity.UPLOAD_AVATAR are passed as they stand; the
                // screen is opened from the holder's activity.
                SettingUploadHeadActivity.openActivity(activity, 4, ChatActivity.UPLOAD_AVATAR);
            }
        });
        root.addView(upload);
        return root;
    }

    /**
     * Left empty because nothing in the view depends on bound data.
     */
    @Override
    public void refreshView() {
    }
}
