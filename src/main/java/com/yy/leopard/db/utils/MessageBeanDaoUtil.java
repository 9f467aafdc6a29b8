/*
 * Reads and writes chat messages through MessageBeanDao and keeps the inbox and open chats in step
 * with those changes. The asynchronous methods pass a ThreadRequest to ThreadsUtil.execute and
 * deliver the outcome through a ResultCallBack. getAllMessageBean, getByClientMsgId,
 * getByMsgIdSync, deleteMessage and updateMessage instead use the database on the calling thread.
 * After inserts and updateMessage, the inbox entry is rebuilt through MessagesInboxDaoUtil, and a
 * RefreshChatEvent naming the other party is posted on the default EventBus. The current user's id
 * comes from UserInfoCache or UserUtil.
 */
package com.yy.leopard.db.utils;

import android.arch.persistence.room.Delete;
import android.support.annotation.Nullable;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ThreadRequest;
import com.yy.leopard.bizutils.ThreadsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.business.friends.MessagesInboxDaoUtil;
import com.yy.leopard.business.friends.RefreshChatEvent;
import com.yy.leopard.business.friends.RefreshMessageInboxEvent;
import com.yy.leopard.business.msg.chat.bean.GiftMsgBean;
import com.yy.leopard.business.msg.chat.bean.MatchGoAnswerExt;
import com.yy.leopard.cache.UserInfoCache;
import com.yy.leopard.comutils.JsonUtils;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.Chat;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessageBeanDaoUtil {
    /**
     * Converts chat with MessageChatHandler.toMessageBean and stores it through insertMessage, so
     * the same inbox and refresh steps follow.
     */
    public static void insertChat(Chat chat, @Nullable final ResultCallBack<long[]> back) {
        insertMessage(MessageChatHandler.toMessageBean(chat), back);
    }

    public static void insertMessage(final MessageBean message, @Nullable final ResultCallBack<long[]> back) {
        ThreadsUtil.execute(new ThreadRequest<long[]>() {
            @Override
            public long[] run() {
                // The insert holds the class monitor, the same lock the static synchronized
                // insertMessages takes, so two inserts started from this method never run at once.
                synchronized (MessageBeanDaoUtil.class) {
                    return AppDatabase.getmInstance().messageBeanDao().insert(message);
                }
            }
        }, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] result) {
                // The caller's callback gets the row ids first, before the inbox and chat refresh
                // side effects run.
                if (back != null) {
                    back.result(result);
                }

                // Only visible messages create or update an inbox conversation; hidden ones still
                // trigger the chat refresh below.
                if (message.getIsShow() == 1) {
                    LogUtil.e("unReadCountTest", "insert 来源：" + message.toString());
                    MessagesInboxDaoUtil.createConversationByNoticeBean(message);
                }

                notifyChatRefresh(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (back != null) {
                    back.onSubscribe(d);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (back != null) {
                    back.error(throwable);
                }
            }

            @Override
            public void complete() {
                if (back != null) {
                    back.complete();
                }
            }
        });
    }

    /**
     * Chooses which chat to refresh: the receiver's id when the current user sent the message,
     * otherwise the sender's. For a received message whose nickname and avatar differ from the
     * current user's, those values are first written onto every message of the pair with
     * updateSenderProfile, and the event is posted only after that update returns.
     */
    private static void notifyChatRefresh(final MessageBean message) {
        RefreshChatEvent refreshChatEvent;
        if (message.isSendFromSelf()) {
            refreshChatEvent = new RefreshChatEvent(message.getReceiveId());
            EventBus.getDefault().post(refreshChatEvent);
            return;
        }
        String usernick = UserUtil.getUserNickname();
        String userimage = UserUtil.getUserHeadIcon();
        // A received message carrying the current user's own nickname and avatar skips the profile
        // rewrite and refreshes at once.
        if (message.getNickName().equals(usernick) && message.getAvatar().equals(userimage)) {
            refreshChatEvent = new RefreshChatEvent(message.getSendId());
            EventBus.getDefault().post(refreshChatEvent);
            return;
        }
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return AppDatabase.getmInstance().messageBeanDao().updateSenderProfile(message.getAvatar(), message.getNickName(), message.getSendId(), message.getReceiveId());
            }
        }, new ResultCallBack<Integer>() {
            @Override
            public void result(Integer result) {
                RefreshChatEvent refreshChatEvent = new RefreshChatEvent(message.getSendId());
                EventBus.getDefault().post(refreshChatEvent);
            }
        });
    }

    /**
     * Returns without any callback when the array is null or empty; the method lock covers only
     * the scheduling, not the insert itself.
     */
    public static synchronized void insertMessages(final MessageBean[] messages, @Nullable final ResultCallBack<long[]> back) {
        if (messages == null || messages.length == 0) {
            return;
        }
        ThreadsUtil.execute(new ThreadRequest<long[]>() {
            @Override
            public long[] run() {
                return AppDatabase.getmInstance().messageBeanDao().insert(messages);
            }
        }, new ResultCallBack<long[]>() {
            @Override
            public void result(long[] result) {
                if (back != null) {
                    back.result(result);
                }
                // Only the last array element feeds the inbox entry and the chat refresh. Unlike
                // insertMessage, isShow is not checked first.
                LogUtil.e("unReadCountTest", "insert 列表 来源：" + messages[messages.length - 1].toString());
                MessagesInboxDaoUtil.createConversationByNoticeBean(messages[messages.length - 1]);

                notifyChatRefresh(messages[messages.length - 1]);
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (back != null) {
                    back.onSubscribe(d);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (back != null) {
                    back.error(throwable);
                }
            }

            @Override
            public void complete() {
                if (back != null) {
                    back.complete();
                }
            }
        });
    }

    /**
     * Reads the whole table on the calling thread.
     */
    public static List<MessageBean> getAllMessageBean() {
        return AppDatabase.getmInstance().messageBeanDao().getAllMessageBean();
    }

    public static void getConversation(final String otherId, final ResultCallBack<List<MessageBean>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<MessageBean>>() {
            @Override
            public List<MessageBean> run() {
                // The current user's id is turned into a String to compare against the sendId and
                // receiveId columns.
                return AppDatabase.getmInstance().messageBeanDao().getConversation(UserInfoCache.getInstance().getUserInfo().getUserId() + "", otherId);
            }
        }, back);
    }

    public static void getByMsgId(final String otherId, final ResultCallBack<MessageBean> back) {
        ThreadsUtil.execute(new ThreadRequest<MessageBean>() {
            @Override
            public MessageBean run() {
                // Runs getLatestTypeMessage rather than a msgId lookup: otherId is the other
                // user's id, and the result is the newest visible message of type 10041 between
                // the two users, or null.
                return AppDatabase.getmInstance().messageBeanDao().getLatestTypeMessage(UserInfoCache.getInstance().getUserInfo().getUserId() + "", otherId);
            }
        }, back);
    }

    public static void updateGiftStatus(final String otherId,
                                        final String giftPackageId,
                                        final String statusTips,
                                        final int giftStatus,
                                        final ResultCallBack<MessageBean> back) {
        getGiftMessage(otherId, giftPackageId, new ResultCallBack<MessageBean>() {
            @Override
            public void result(MessageBean message) {
                // When no message matches or its ext does not parse as GiftMsgBean, nothing is
                // written and back is never called.
                if (message != null) {
                    String ext = message.getExt();
                    GiftMsgBean giftMsgBean = JsonUtils.fromJson(ext, GiftMsgBean.class);
                    if (giftMsgBean != null) {
                        giftMsgBean.setGiftStatus(giftStatus);
                        giftMsgBean.setStatusTips(statusTips);
                        message.setExt(JsonUtils.toJson(giftMsgBean));

                        // The changed ext is saved with a direct update; unlike updateMessage,
                        // this does not rebuild the inbox entry.
                        AppDatabase.getmInstance().messageBeanDao().update(message);

                        // The other party is the receiver when the current user sent the message,
                        // else the sender; for example, uid 100 with sendId "100" and receiveId
                        // "200" gives "200".
                        String toAccount = (UserUtil.getUid() + "").equals(message.getSendId()) ? message.getReceiveId() : message.getSendId();
                        EventBus.getDefault().post(new RefreshChatEvent(toAccount));

                        if (back != null) {
                            back.result(message);
                        }
                    }
                }
            }
        });
    }

    public static void getGiftMessage(final String otherId, final String giftPackageId, final ResultCallBack<MessageBean> back) {
        ThreadsUtil.execute(new ThreadRequest<MessageBean>() {
            @Override
            public MessageBean run() {
                // giftPackageId is matched as text anywhere inside the raw ext, not as a parsed
                // field.
                return AppDatabase.getmInstance().messageBeanDao().getGiftMessage(UserInfoCache.getInstance().getUserInfo().getUserId() + "", otherId, giftPackageId);
            }
        }, back);
    }

    /**
     * 隐藏答案卡片
     *
     * @param otherId
     * @param matchGoGameId
     */
    public static void updateMatchGoAnswerShown(final String otherId,
                                                final String matchGoGameId) {
        ThreadsUtil.execute(new ThreadRequest<MessageBean>() {
            @Override
            public MessageBean run() {
                // The fixed key limits the match to messages whose ext also contains the
                // answer-card key, alongside the game id.
                return AppDatabase.getmInstance().messageBeanDao()
                        .getMatchGoAnswerMessage(UserInfoCache.getInstance().getUserInfo().getUserId() + "",
                                otherId,
                                matchGoGameId,
                                "mGAnsExt");
            }
        }, new ResultCallBack<MessageBean>() {
           @Override
           public void result(MessageBean bean) {
               if (bean != null) {
                   String ext = bean.getExt();
                   MatchGoAnswerExt matchGoAnswerExt = JsonUtils.fromJson(ext, MatchGoAnswerExt.class);
                   if (matchGoAnswerExt != null) {
                       MatchGoAnswerExt.MGAnswerExtBean mGAnsExt = matchGoAnswerExt.getMGAnsExt();
                       if (mGAnsExt != null) {
                           // Setting the show flag to 0 hides the card; the ext is serialized
                           // again so the stored JSON carries the new value.
                           mGAnsExt.setMGAnsIsShow(0);
                           bean.setExt(JsonUtils.toJson(matchGoAnswerExt));
                           // Passing false updates the row and the inbox entry but posts no
                           // refresh events.
                           updateMessage(bean, false);
                       }
                   }
               }
           }
        });
    }

    /**
     * @param bean 消息
     * @param isCreateConversation 是否发送刷新事件
     */
    public static void updateMessage(MessageBean bean, boolean isCreateConversation) {
        // Runs on the calling thread; the inbox entry is rebuilt whatever isCreateConversation
        // says.
        AppDatabase.getmInstance().messageBeanDao().update(bean);
        if (isCreateConversation) {
            // Same other-party rule as in updateGiftStatus: the receiver when the current user is
            // the sender, else the sender.
            String toAccount = (UserUtil.getUid() + "").equals(bean.getSendId()) ? bean.getReceiveId() : bean.getSendId();
            EventBus.getDefault().post(new RefreshChatEvent(toAccount));
            EventBus.getDefault().post(new RefreshMessageInboxEvent());
        }
        LogUtil.e("unReadCountTest", "update 来源：" + bean.toString());
        MessagesInboxDaoUtil.createConversationByNoticeBean(bean);
    }

    public static void updateMatchGoAnswerAfterCount(final MessageBean bean,
                                                     final String otherId,
                                                     final String matchGoGameId) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                return AppDatabase.getmInstance().messageBeanDao()
                        .countMatchGoAnswer(UserInfoCache.getInstance().getUserInfo().getUserId() + "",
                                otherId,
                                matchGoGameId,
                                "mGAnsExt");
            }
        }, new ResultCallBack<Integer>() {
           @Override
           public void result(Integer count) {
               // A null count stops here; only a count of exactly 2 matching answer cards hides
               // the card on bean, so a count of 1 or 3 leaves it unchanged.
               if (count == null) return;
               if (count == 2 && bean != null) {
                   String ext = bean.getExt();
                   MatchGoAnswerExt matchGoAnswerExt = JsonUtils.fromJson(ext, MatchGoAnswerExt.class);
                   if (matchGoAnswerExt != null) {
                       MatchGoAnswerExt.MGAnswerExtBean mGAnsExt = matchGoAnswerExt.getMGAnsExt();
                       if (mGAnsExt != null) {
                           mGAnsExt.setMGAnsIsShow(0);
                           bean.setExt(JsonUtils.toJson(matchGoAnswerExt));
                           // Passing true also posts the chat and inbox refresh events.
                           updateMessage(bean, true);
                       }
                   }
               }
           }
        });
    }

    /**
     * Runs on the calling thread and returns null when no row has that clientMsgId.
     */
    public static MessageBean getByClientMsgId(final String clientMsgId) {
        return AppDatabase.getmInstance().messageBeanDao().getByClientMsgId(clientMsgId);
    }

    /**
     * Runs on the calling thread and returns null when no row has that msgId.
     */
    public static MessageBean getByMsgIdSync(final String msgId) {
        return AppDatabase.getmInstance().messageBeanDao().getByMsgId(msgId);
    }

    @Delete
    public static void deleteMessage(final MessageBean messageBean) {
        // Room deletes the row by its primary key, on the calling thread.
        AppDatabase.getmInstance().messageBeanDao().delete(messageBean);
    }

    /**
     * 将指定发送方与接收方之间的消息设为显示
     *
     * @param sendId
     * @param receiveId
     * @param resultCallBack
     */
    public static void countGiftMessages(final String sendId,
                                         final String receiveId,
                                         final ResultCallBack resultCallBack) {
        ThreadsUtil.execute(new ThreadRequest<Integer>() {
            @Override
            public Integer run() {
                // Sets isShow to 1 only on messages sent from sendId to receiveId; the callback
                // receives the number of rows changed, not a count of gifts.
                return AppDatabase.getmInstance().messageBeanDao().updateIsShow(sendId, receiveId, 1);
            }
        }, resultCallBack);
    }

    public static void getMessagesSince(final long time, ResultCallBack<List<MessageBean>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<MessageBean>>() {
            @Override
            public List<MessageBean> run() {
                // Returns messages with sendTime strictly after time, in no fixed order.
                return AppDatabase.getmInstance().messageBeanDao().getMessagesSince(time);
            }
        }, back);
    }
}
