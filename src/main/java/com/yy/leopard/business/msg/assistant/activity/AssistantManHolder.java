/*
 * Keeps a panel whose view is inflated once in initView and whose lines are rebuilt on every
 * refreshView from the server's list for the current MessageInboxBean's user. The host wires two
 * optional callbacks: one gets a tapped line's text, the other hears about the close button after
 * the panel has already hidden itself. A null listener just drops its event. refreshView uses
 * layoutLines, which only initView sets.
 */
package com.yy.leopard.business.msg.assistant.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.friends.MessageInboxBean;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.HttpConstantUrl;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.HashMap;
import java.util.List;

/**
 * The chat helper panel: opening lines for the conversation's user (/assistant/getChatAssistant).
 * Tapping a line hands it to the input; the close button hides the panel.
 */
public class AssistantManHolder extends BaseHolder<MessageInboxBean> {

    public interface OnClickCloseListener {
        void onClickClose();
    }

    /**
     * Receives the exact text of the tapped line; the panel itself neither edits nor sends it.
     */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Answer of /assistant/getChatAssistant.
     */
    public static class ChatAssistantResponse extends BaseResponse {
        /**
         * Null when the answer leaves the list out; onSuccess then leaves the panel empty.
         */
        private List<String> contentList;

        public List<String> getContentList() {
            return contentList;
        }

        public void setContentList(List<String> contentList) {
            this.contentList = contentList;
        }
    }

    private OnClickCloseListener clickCloseListener;
    private OnTextChangeListener textChangeListener;
    private LinearLayout layoutLines;

    public void setClickCloseListener(OnClickCloseListener listener) {
        this.clickCloseListener = listener;
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not turned into params here.
        View root = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.holder_assistant_man, null);
        layoutLines = (LinearLayout) root.findViewById(R.id.layout_assistant_lines);
        root.findViewById(R.id.iv_assistant_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel before notifying, so the listener already sees it gone.
                getRootView().setVisibility(View.GONE);
                if (clickCloseListener != null) {
                    clickCloseListener.onClickClose();
                }
            }
        });
        return root;
    }

    @Override
    public void refreshView() {
        // Cleared at once, so a slow or failed request leaves an empty panel rather than lines
        // from an earlier user.
        layoutLines.removeAllViews();
        HashMap<String, Object> params = new HashMap<>();
        // getData must be set before a refresh; its userId decides whose opening lines come back.
        params.put("toUserId", getData().getUserId());
        HttpApiManger.getInstance().requestWithParams(HttpConstantUrl.Assistant.GET_CHAT_ASSISTANT, params,
                new GeneralRequestCallBack<ChatAssistantResponse>() {
                    @Override
                    protected void onSuccess(ChatAssistantResponse response) {
                        // A failure status or a missing list ends here, with the panel left as
                        // cleared above and no retry.
                        if (response == null || response.getStatus() != 0 || response.getContentList() == null) {
                            return;
                        }
                        // Cleared again because two refreshes can overlap: the answer that lands
                        // last replaces the lines instead of adding to the first answer's lines.
                        layoutLines.removeAllViews();
                        for (final String line : response.getContentList()) {
                            // Inflated against layoutLines with attach set to false, so the item
                            // gets LinearLayout params but is only attached by addView below.
                            TextView tv = (TextView) LayoutInflater.from(UIUtils.getContext())
                                    .inflate(R.layout.item_assistant_line, layoutLines, false);
                            tv.setText(line);
                            // line is final, so each listener captures its own text: a list of 3
                            // lines gives 3 views, each reporting its own string.
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (textChangeListener != null) {
                                        textChangeListener.onTextChange(line);
                                    }
                                }
                            });
                            layoutLines.addView(tv);
                        }
                    }
                });
    }
}
