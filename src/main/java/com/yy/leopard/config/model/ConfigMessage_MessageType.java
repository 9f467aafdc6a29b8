/*
 * Plain record for one entry of the ConfigMessage MessageType array; ConfigMessageUtil.parse fills
 * it from JSON, and ConfigMessageUtil.MessageType also builds one directly as the text-style
 * fallback.
 */
package com.yy.leopard.config.model;

/**
 * ConfigMessage 配置里的一种信类型：typeId 对应信的 type，viewStyle 决定会话里用哪种布局显示。
 * isHide 为 1 的信入库但不显示；isHideForVip 为 1 的信对会员不入库；bottomState 决定付费拦截时输入区的状态。
 */
public class ConfigMessage_MessageType {
    private String typeId;
    private String viewStyle;
    /**
     * Boxed, so isHide and isHideForVip are null when never set, as in the fallback object; check
     * for null before unboxing.
     */
    private Integer isHide;
    private Integer isHideForVip;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int bottomState;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getViewStyle() {
        return viewStyle;
    }

    public void setViewStyle(String viewStyle) {
        this.viewStyle = viewStyle;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public Integer getIsHideForVip() {
        return isHideForVip;
    }

    public void setIsHideForVip(Integer isHideForVip) {
        this.isHideForVip = isHideForVip;
    }

    public int getBottomState() {
        return bottomState;
    }

    public void setBottomState(int bottomState) {
        this.bottomState = bottomState;
    }
}
