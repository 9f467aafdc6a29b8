/*
 * Holds the server's instruction for a notification-permission prompt: an int switch and three
 * texts, one for the message and one for each button. GetUserGiftResponse nests it, and nothing
 * here acts on the values.
 */
package com.yy.leopard.business.msg.chat.bean;

/**
 * Whether to ask the user to turn notifications on (showWindow 1), and the texts of that
 * dialog.
 */
public class PushTipJurisdictionWindowView {
    /**
     * An int, not a boolean; only 1 means show, and other values are stored unchanged.
     */
    private int showWindow;
    private String windowText;
    private String noButtonText;
    private String yesButtonText;

    public int getShowWindow() {
        return showWindow;
    }

    public void setShowWindow(int showWindow) {
        this.showWindow = showWindow;
    }

    public String getWindowText() {
        return windowText;
    }

    public void setWindowText(String windowText) {
        this.windowText = windowText;
    }

    public String getNoButtonText() {
        return noButtonText;
    }

    public void setNoButtonText(String noButtonText) {
        this.noButtonText = noButtonText;
    }

    public String getYesButtonText() {
        return yesButtonText;
    }

    public void setYesButtonText(String yesButtonText) {
        this.yesButtonText = yesButtonText;
    }
}
