/*
 * Lets the user pick one gift from a four-column grid and send it to the user whose id came in the
 * arguments. onCreateView builds the grid and requests the gift list. The answer fills the shared
 * gifts list, preselects the first gift and shows the balance. The send button posts the selected
 * gift with the source, and the sending flag blocks repeat taps until the success or failure
 * callback runs.
 */
package com.yy.leopard.business.gift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.business.gift.response.GiftBean;
import com.yy.leopard.business.gift.response.GiftListResponse;
import com.yy.leopard.business.gift.response.SendGiftResponse;
import com.yy.leopard.event.SendGiftEvent;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.socketio.chathandler.MessageChatHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The gift panel: the gifts on offer (/gift/giftListAll) and my coins. A gift is picked and sent
 * to the user (/gift/sendGift); on success the gift message is stored in my chat, SendGiftEvent is
 * posted and the panel closes. A gift dearer than my coins is refused by the server with its
 * message (coins can't be bought: payment answers unpaid).
 */
public class GiftDialog extends BaseDialogFragment {
    /**
     * Argument keys written by newInstant and read back in sendGift.
     */
    private static final String KEY_SOURCE = "SOURCE";
    private static final String KEY_TO_USER_ID = "TO_USER_ID";

    /**
     * Filled in place and never replaced, so GiftAdapter, which binds straight from it, always
     * sees the current list.
     */
    private final List<GiftBean> gifts = new ArrayList<>();
    /**
     * Compared by identity in the adapter, so it must be one of the objects in gifts; it stays
     * null until a non-empty list arrives, and sendGift does nothing while it is null.
     */
    private GiftBean selected;
    private GiftAdapter adapter;
    private TextView tvBalance;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * True from the moment a send request leaves until its success or failure callback runs.
     */
    private boolean sending;

    /**
     * @param source the page the panel is opened from, sent along with the gift
     */
    public static GiftDialog newInstant(int source, String toUserId) {
        // The values go into the arguments Bundle rather than fields, so they survive the fragment
        // being re-created.
        GiftDialog dialog = new GiftDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_SOURCE, source);
        args.putString(KEY_TO_USER_ID, toUserId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift, container, false);
        tvBalance = (TextView) root.findViewById(R.id.tv_gift_balance);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_gift);
        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        root.findViewById(R.id.tv_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        // Requested on each view creation, so a re-created view reloads the list and resets the
        // selection to the first gift.
        requestGifts();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog's window exists, to pin it to the bottom at full width
        // and content height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void requestGifts() {
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.Gift.GIFT_ALL_LIST, new HashMap<String, Object>(),
                new GeneralRequestCallBack<GiftListResponse>() {
                    @Override
                    protected void onSuccess(GiftListResponse response) {
                        // A failed answer or one without a list leaves the current list, selection
                        // and balance unchanged.
                        if (response == null || response.getStatus() != 0 || response.getGiftList() == null) {
                            return;
                        }
                        gifts.clear();
                        gifts.addAll(response.getGiftList());
                        // Preselects the first gift; e.g. a list of 12 selects the one at index 0,
                        // and an empty list clears the selection.
                        selected = gifts.isEmpty() ? null : gifts.get(0);
                        adapter.notifyDataSetChanged();
                        showBalance(response.getBalance());
                    }
                });
    }

    private void showBalance(int balance) {
        // Null until onCreateView has run.
        if (tvBalance != null) {
            tvBalance.setText("金币：" + balance);
        }
    }

    private void sendGift() {
        // Without the sending check, a second tap during a request would send the same gift again.
        if (selected == null || sending) {
            return;
        }
        sending = true;
        // Captured so that tapping another gift while the request is in flight does not change the
        // gift named in the event.
        final GiftBean gift = selected;
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", getArguments().getString(KEY_TO_USER_ID));
        params.put("giftId", gift.getGiftId());
        params.put("source", getArguments().getInt(KEY_SOURCE));
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.Gift.SEND_GIFT, params,
                new GeneralRequestCallBack<SendGiftResponse>() {
                    @Override
                    protected void onSuccess(SendGiftResponse response) {
                        // Cleared first, so every exit path below lets the user send again.
                        sending = false;
                        if (response == null) {
                            return;
                        }
                        // A nonzero status shows the server's toast message and leaves the panel
                        // open for another choice.
                        if (response.getStatus() != 0) {
                            ToolsUtil.showToast(response.getToastMsg());
                            return;
                        }
                        // The returned chat messages are stored before SendGiftEvent goes out, so
                        // they are already saved when listeners react.
                        MessageChatHandler.saveChatList(response.getChatList());
                        showBalance(response.getBalance());
                        EventBus.getDefault().post(new SendGiftEvent(gift));
                        // The answer can arrive after the host saved its state, when a plain
                        // dismiss would throw; this variant skips that check.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The base handling runs first, then the flag is cleared and the message
                        // shown.
                        super.onFailure(code, msg);
                        sending = false;
                        ToolsUtil.showToast(msg);
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Inner rather than static, because it reads gifts and selected from the dialog.
     */
    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and the rows
            // cache no views.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GiftBean gift = gifts.get(position);
            // The price reads "免费" when it is 0, otherwise the number with "金币", e.g. 50 gives
            // "50金币".
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_gift_name)).setText(gift.getGiftName());
            ((TextView) item.findViewById(R.id.tv_gift_price)).setText(gift.getPrice() == 0 ? "免费" : gift.getPrice() + "金币");
            ImageView ivGift = (ImageView) item.findViewById(R.id.iv_gift_img);
            ContextUtils.getInstance().loadImage(item.getContext(), gift.getGiftImg(), ivGift);
            // Marks only the row of the selected gift, so the layout can show its selected state.
            item.setSelected(gift == selected);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every row moves the highlight from the old gift to the new one.
                    selected = gift;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
