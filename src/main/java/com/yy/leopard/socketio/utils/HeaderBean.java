package com.yy.leopard.socketio.utils;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import java.util.Map;

/**
 * A banner shown at the top of the current screen: an icon, a text (content, with an optional
 * picture appended), an optional button text and the intent a tap opens. msgType and fromUid let
 * activities hold back banners they already show the content of.
 */
public class HeaderBean {
    private String msgType;
    private String fromUid;
    private String icon;
    private final boolean showIcon = true;
    private String content;
    private String contentPic;
    private String btnText;
    private Intent intent;
    private String clickEvent;
    private Map<String, String> clickParams;
    private SpannableStringBuilder contentSpannable;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShowIcon() {
        return showIcon;
    }


    public void setContent(String content) {
        this.content = content;
        this.contentSpannable = null;
    }

    /**
     * The banner text as a builder; the same builder is returned until the content changes, so a
     * picture appended to it stays.
     */
    public SpannableStringBuilder getContentSpannable() {
        if (contentSpannable == null) {
            contentSpannable = new SpannableStringBuilder(content == null ? "" : content);
        }
        return contentSpannable;
    }

    public String getContentPic() {
        return contentPic;
    }


    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getClickEvent() {
        return clickEvent;
    }


    public Map<String, String> getClickParams() {
        return clickParams;
    }

}
