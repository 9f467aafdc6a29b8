/*
 * One row of the me tab, which picks its row layout from its tag alone. The constructor fixes the
 * icon, name and tag; the content, dot count, url and non-VIP flag are filled in later through
 * setters.
 */
package com.yy.leopard.business.space.bean;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.business.space.inter.ITabMeItem;

/**
 * One entry of the "me" tab, named by its tag (ITabMeItem). The quick-answer entry shows a
 * horizontal list and the member entry a banner; the others are plain icon rows.
 */
public class SpaceItem implements MultiItemEntity {
    private int iconRes;
    /**
     * This field has no setter, and the constructor leaves it null.
     */
    private String iconResStr;
    private String name;
    private String tag;
    private String content;
    private int dotCount;
    private String url;
    private int notVipIntercept;

    public SpaceItem(int iconRes, String name, String tag) {
        this.iconRes = iconRes;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public int getItemType() {
        // QA is checked first, then MEMBER; any other tag, including null, matches neither and
        // gets the normal row. Example: tag QA gives ITEM_TYPE_RECYCLERVIEW, and tag MEMBER gives
        // ITEM_TYPE_MEMBER_CENTER.
        if (ITabMeItem.QA.equals(tag)) {
            return ITabMeItem.ITEM_TYPE_RECYCLERVIEW;
        }
        return ITabMeItem.MEMBER.equals(tag) ? ITabMeItem.ITEM_TYPE_MEMBER_CENTER : ITabMeItem.ITEM_TYPE_NORMAL;
    }

    public int getIconRes() { return iconRes; }
    public String getIconResStr() { return iconResStr; }
    public String getName() { return name; }
    public String getTag() { return tag; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getDotCount() { return dotCount; }
    public void setDotCount(int dotCount) { this.dotCount = dotCount; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getNotVipIntercept() { return notVipIntercept; }
    public void setNotVipIntercept(int notVipIntercept) { this.notVipIntercept = notVipIntercept; }
}
