package com.yy.leopard.business.friends;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.util.util.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Rows of the message inbox: avatar, name, last message, its time and the unread badge. A row tap
 * reports the row's index in the data list (the header not counted).
 */
public class FriendsAdapter extends BaseQuickAdapter<MessageInboxBean, BaseViewHolder> {

    public interface OnNewItemClickListener {
        void onNewItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final Activity activity;
    private OnNewItemClickListener onNewItemClickListener;

    public FriendsAdapter(List<MessageInboxBean> data, Activity activity) {
        super(R.layout.item_friends_inbox, data);
        this.activity = activity;
    }

    public void setOnNewItemClickListener(OnNewItemClickListener listener) {
        this.onNewItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageInboxBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickName());
        helper.setText(R.id.tv_last_msg, item.getContent());
        helper.setText(R.id.tv_msg_time, item.getSendTime() > 0 ? formatTime(item.getSendTime(), System.currentTimeMillis()) : "");
        int unread = item.getUreadCount();
        helper.setText(R.id.tv_unread_count, unread > 99 ? "99+" : String.valueOf(unread));
        helper.getView(R.id.tv_unread_count).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (!TextUtils.isEmpty(item.getReceiveIcon())) {
            ContextUtils.getInstance().loadImage(activity, item.getReceiveIcon(), ivAvatar);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getData().indexOf(item);
                if (onNewItemClickListener != null && position >= 0) {
                    onNewItemClickListener.onNewItemClick(FriendsAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * "HH:mm" for a time of today, "昨天" for yesterday, else "M-d".
     */
    static String formatTime(long time, long now) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        if (time >= today) {
            return DateTimeUtils.format(time, "HH:mm");
        }
        if (time >= today - 24L * 60 * 60 * 1000) {
            return "昨天";
        }
        return DateTimeUtils.format(time, "M-d");
    }
}
