/*
 * Holds one city's name in the province and city data.
 */
package com.yy.leopard.comutils.area;

/**
 * 地址库里的市
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
