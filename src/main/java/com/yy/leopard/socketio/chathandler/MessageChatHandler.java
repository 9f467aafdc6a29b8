/*
 * Takes one incoming socket Chat, optionally posts a heart-sign event, then filters it and stores
 * it as a MessageBean. handleMessage is the entry point: it posts the event for type "10028" and
 * then calls saveMessage. saveMessage looks up the type's config, drops unknown view styles and
 * already-stored msgIds, and skips storage of hide-for-VIP types when the user is a VIP. It then
 * stores the bean and reports receipt. The static saveChatList/insertChat path converts and stores
 * chats without any of those checks. Every stored bean goes through saveBean.
 */
package com.yy.leopard.socketio.chathandler;

import android.text.TextUtils;
import android.util.Log;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.msg.chat.event.HeartSignEvent;
import com.yy.leopard.business.msg.constants.ViewStyleImpl;
import com.yy.leopard.comutils.crash.CrashReportProxy;
import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.db.utils.MessageBeanDaoUtil;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.utils.StatisticsUtil;
import com.yy.util.util.StringUtils;
import com.yy.util.util.UserPreference;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageChatHandler implements IChatHandler {
    public static final String TAG = "MessageChatHandler";
    /**
     * The one chat this handler works on; set in the constructor and read by handleMessage and
     * saveMessage.
     */
    private Chat chat;
    public static boolean enabled = false;

    public MessageChatHandler(Chat chat) {
        this.chat = chat;

    }

    /**
     * 处理收到的信：心动信号类型先发事件，然后保存
     *
     * @param pushSource 推送来源
     */
    @Override
    public void handleMessage(StatisticsUtil.PushSource pushSource) {
        // A null chat is neither stored nor reported.
        if (chat == null) {
            return;
        }
        String type = chat.getType();
        switch (type) {
            case "10028":
                // The event is posted before any storage check, so subscribers receive it even if
                // the message is later dropped or saving fails.
                EventBus.getDefault().post(new HeartSignEvent(chat.getFrom()));
                break;
            case "10009":
                break;
            default:
                break;
        }
        // Runs for every type, including "10028", so heart-sign chats are stored too.
        saveMessage(pushSource);
    }

    /**
     * 保存消息
     *
     * @param pushSource
     */
    private void saveMessage(final StatisticsUtil.PushSource pushSource) {
        try {
            ConfigMessage_MessageType messageType = ConfigMessageUtil.MessageType(chat.getType());
            // A view style that matches none of ViewStyleImpl's public constants drops the
            // message: it is reported, not stored, and no receipt is sent.
            if (!isKnownViewStyle(messageType.getViewStyle())) {
                CrashReportProxy.reportChatException(MessageChatHandler.class.getSimpleName(), "type=" + chat.getType() + ",viewStyle=" + messageType.getViewStyle() + ",viewStyle不匹配，进行了丢信处理，不入库--releaseTime=2020021514");
                return;
            }

            // An empty typeId is only reported; processing continues and the message is still
            // stored.
            if (StringUtils.isEmpty(messageType.getTypeId())) {
                CrashReportProxy.reportChatException(MessageChatHandler.class.getSimpleName(), "type=" + chat.getType() + ",信类型未找到，匹配布局样式，使用了默认是文本样式");
            }
            // Deduplicates on msgId with a synchronous lookup; a msgId already in the database
            // ends processing with no store and no receipt report.
            MessageBean messageBean = MessageBeanDaoUtil.getByMsgIdSync(chat.getMsgId());
            if (messageBean != null) {
                Log.e(TAG, "handleMsg: 信已存在 不处理 msgid:" + chat.getMsgId());
                CrashReportProxy.reportChatException(getClass().getName(), "handleMsg: 信已存在 不处理 msgid:" + chat.getMsgId());
                return;
            }
            //判断仅是普会才能看到(铁粉不显示)
            if (messageType.getIsHideForVip() != null && messageType.getIsHideForVip() == 1 && UserUtil.isVip()) {
                StatisticsUtil.reportMessageReceived(chat, pushSource);
                return;
            }
            // chat.getFrom() must parse as a long; otherwise the NumberFormatException lands in
            // the outer catch and the message is not stored.
            if (UserUtil.isKnownUser(Long.parseLong(chat.getFrom()))) {
                chat.setNickname("红娘");
            }
            //保存信
            saveChat(chat, messageType);
            //保存发送者关系
            saveRelation(chat.getToUser(), chat.getFrom());

            // Receipt is reported only after both storage calls have returned without throwing.
            StatisticsUtil.reportMessageReceived(chat, pushSource);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReportProxy.reportChatException(getClass().getName(), e.toString());
        }
    }

    /**
     * 保存关系
     *
     * @param to   接收者id
     * @param from 发送者id
     */
    private void saveRelation(final String to, final String from) {
        // The count passed to the callback is not read here.
        MessageBeanDaoUtil.countGiftMessages(to, from, new ResultCallBack() {
            @Override
            public void result(Object object) {

            }
        });
    }

    /**
     * 保存信
     *
     * @param chat
     */
    private static void saveChat(Chat chat, ConfigMessage_MessageType messageType) {
        // isHide == 1 stores the bean with isShow 0; other values leave isShow as set by
        // MessageBean.
        MessageBean messageBean = toMessageBean(chat);
        if (messageType.getIsHide() != null && messageType.getIsHide() == 1) {
            messageBean.setIsShow(0);
        }
        saveBean(messageBean);
    }

    /**
     * 保存信
     *
     * @param chats
     */
    public static void saveChatList(List<Chat> chats) {
        // Null or empty input does nothing; otherwise each chat goes through insertChat in list
        // order.
        if (chats == null || chats.isEmpty()) return;
        for (int i = 0; i < chats.size(); i++) {
            insertChat(chats.get(i));
        }

    }

    /**
     * 保存信
     *
     * @param chat
     */
    public static void insertChat(Chat chat) {
        if (chat == null) {
            return;
        }
        MessageBean messageBean = toMessageBean(chat);
        // The bean's typeId equals chat.getType(), so this matches the lookup in saveMessage, but
        // no view-style, duplicate or VIP checks are made here.
        ConfigMessage_MessageType messageType = ConfigMessageUtil.MessageType(messageBean.getTypeId());
        if (messageType.getIsHide() != null && messageType.getIsHide() == 1) {
            messageBean.setIsShow(0);
        }
        saveBean(messageBean);
    }

    /**
     * 保存信
     *
     * @param bean
     */
    private synchronized static void saveBean(MessageBean bean) {
        // Static synchronized, so calls from every instance and the static path take the class
        // lock while handing beans to insertMessage; the returned row ids are not read.
        MessageBeanDaoUtil.insertMessage(bean, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] object) {

            }
        });
    }

    /**
     * socket收到的信转换成MessageBean
     *
     * @param chat //
     * @return //
     */
    public static MessageBean toMessageBean(Chat chat) {
        MessageBean messageBean = new MessageBean();
        messageBean.setMsgId(chat.getMsgId());
        messageBean.setSendId(chat.getFrom());
        messageBean.setReceiveId(chat.getToUser());
        messageBean.setNickName(chat.getNickname());
        messageBean.setAvatar(chat.getIcon());
        messageBean.setContent(chat.getMsg());
        messageBean.setSendTime(chat.getCTime());
        messageBean.setTypeId(chat.getType());
        messageBean.setSex(chat.getSex());
        // True only when the current user's id equals the sender id.
        messageBean.setIsCreateByMyself(UserPreference.getUserId().equals(chat.getFrom()));
        messageBean.setExt(chat.getExt());
        messageBean.setPic(chat.getPic());
        return messageBean;
    }

    /**
     * 判断是否支持这种样式
     *
     * @return
     */
    private boolean isKnownViewStyle(String viewStyle) {
        // Null or empty styles are treated as unknown.
        if (TextUtils.isEmpty(viewStyle)) {
            return false;
        }
        ViewStyleImpl viewStyleImpl = new ViewStyleImpl();
        // getFields returns every public field, inherited and static ones included, and each
        // field's value is compared with viewStyle. A non-String value makes the cast throw; that
        // is printed and the loop moves on.
        Field[] fiels = viewStyleImpl.getClass().getFields();
        for (int i = 0; fiels != null && i < fiels.length; i++) {
            try {
                if (viewStyle.equals((String) fiels[i].get(viewStyleImpl))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
