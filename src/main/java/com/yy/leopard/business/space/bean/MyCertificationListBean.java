/*
 * Parsed list of a user's certifications. The outer bean only wraps the list, and each nested
 * entry carries a type, a status string and a title, with no logic of its own.
 */
package com.yy.leopard.business.space.bean;

import java.util.List;

/**
 * A user's certifications: type 1 phone, 2 real person (status "1" passed, "0" not yet).
 */
public class MyCertificationListBean {
    private List<AuthDetailViewListBean> authDetailViewList;

    public List<AuthDetailViewListBean> getAuthDetailViewList() { return authDetailViewList; }
    public void setAuthDetailViewList(List<AuthDetailViewListBean> authDetailViewList) { this.authDetailViewList = authDetailViewList; }

    public static class AuthDetailViewListBean {
        private int type;
        /**
         * Kept as a String, so checks must compare text such as "1", not numbers.
         */
        private String status;
        private String title;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
