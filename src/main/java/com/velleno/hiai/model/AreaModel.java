/*
 * Pairs a region name with its country array and an int id, all set by the constructor as public
 * fields.
 */
package com.velleno.hiai.model;

/**
 * desc: 地区信息bean类
 */
public class AreaModel {
    public String[] country;          //国家地区
    public String area;               //区域
    public int areasId;               //区域ID对应的int存储

    public AreaModel(String area, String[] country, int areasId) {
        this.area = area;
        this.country = country;
        this.areasId = areasId;
    }
}
