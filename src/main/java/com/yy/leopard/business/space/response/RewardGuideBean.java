package com.yy.leopard.business.space.response;

/**
 * The popup after a reward: type -1 none (a toast), 0 points only, 1 with a button that leads on
 * (btnText, to the welfare centre).
 */
public class RewardGuideBean {
    private int type;
    private String content;
    private String btnText;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getBtnText() { return btnText; }
    public void setBtnText(String btnText) { this.btnText = btnText; }
}
