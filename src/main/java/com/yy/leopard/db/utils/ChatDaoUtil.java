package com.yy.leopard.db.utils;

import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.Chat;

/**
 * The received pushed messages, kept by msgId so a message delivered twice (socket and push SDK,
 * or a resend) is handled once. Both calls run on the caller's thread.
 */
public class ChatDaoUtil {

    public static Chat queryByMsgId(String msgId) {
        return AppDatabase.getmInstance().chatDao().queryByMsgId(msgId);
    }

    public static void saveChat(Chat chat) {
        AppDatabase.getmInstance().chatDao().insert(chat);
    }
}
