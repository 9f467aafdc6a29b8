package com.yy.leopard.business.match1v1;

/**
 * One line of the match page's barrage: type 2 a match ("A 和 B 匹配成功"), other types a gift sent
 * after a match (giftImg).
 */
public class MatchBarrage {
    private int type;
    private String userIcon;
    private String content;
    private String giftImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }
}
