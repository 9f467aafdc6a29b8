/*
 * A plain holder of two strings with getters and setters; each stays null until set.
 */
package com.yy.leopard.business.user.bean;

/**
 * The service phone numbers handed to the user agreement page's script.
 */
public class H5TelephoneBean {
    private String customerTelephone;
    /**
     * A second number, set and read independently of customerTelephone.
     */
    private String payCustomerTelephone;

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getPayCustomerTelephone() {
        return payCustomerTelephone;
    }

    public void setPayCustomerTelephone(String payCustomerTelephone) {
        this.payCustomerTelephone = payCustomerTelephone;
    }
}
