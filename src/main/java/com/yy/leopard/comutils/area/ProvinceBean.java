/*
 * Plain data holder for one province: its name and a list of CityBean entries, both set and read
 * only through the accessors.
 */
package com.yy.leopard.comutils.area;

import java.util.List;

/**
 * 地址库里的省
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
