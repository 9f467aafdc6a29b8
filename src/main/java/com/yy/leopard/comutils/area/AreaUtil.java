/*
 * Holds the province list in one shared instance; InnerClass matches the outer JSON object so its
 * listProvince can be parsed and then stored with setProvinces.
 */
package com.yy.leopard.comutils.area;

import java.util.List;

/**
 * 地址库（省、市）的内存缓存。服务器下发的地址库 JSON 形如 {"listProvince":[...]}。
 */
public class AreaUtil {
    private static final AreaUtil instance = new AreaUtil();

    /**
     * Null until setProvinces is called, so readers must handle a missing list.
     */
    private List<ProvinceBean> provinces;

    private AreaUtil() {
    }

    public static AreaUtil getInstance() {
        return instance;
    }

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceBean> provinces) {
        this.provinces = provinces;
    }

    /**
     * 地址库 JSON 的外层
     */
    public static class InnerClass {
        /**
         * Filled by JSON parsing from the "listProvince" field.
         */
        private List<ProvinceBean> listProvince;

        public List<ProvinceBean> getListProvince() {
            return listProvince;
        }

        public void setListProvince(List<ProvinceBean> listProvince) {
            this.listProvince = listProvince;
        }
    }
}
