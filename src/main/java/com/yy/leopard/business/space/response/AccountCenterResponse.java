package com.yy.leopard.business.space.response;

import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;

/**
 * My recent visitors: how many came lately and their avatars, newest first.
 */
public class AccountCenterResponse extends BaseResponse {
    private int latestAccessNum;
    private ArrayList<String> listIcon;

    public int getLatestAccessNum() { return latestAccessNum; }
    public void setLatestAccessNum(int latestAccessNum) { this.latestAccessNum = latestAccessNum; }
    public ArrayList<String> getListIcon() { return listIcon; }
    public void setListIcon(ArrayList<String> listIcon) { this.listIcon = listIcon; }
}
