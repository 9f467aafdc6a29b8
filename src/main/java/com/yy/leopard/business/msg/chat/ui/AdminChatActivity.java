package com.yy.leopard.business.msg.chat.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yy.leopard.business.friends.MessageInboxBean;

/**
 * The conversation with the matchmaker account: the chat page, opened from the inbox.
 */
public class AdminChatActivity extends ChatActivity {

    public static void openActivity(Fragment fragment, int requestCode, MessageInboxBean inbox) {
        Intent intent = new Intent(fragment.getContext(), AdminChatActivity.class);
        intent.putExtra("MSG", inbox);
        fragment.startActivityForResult(intent, requestCode);
    }
}
