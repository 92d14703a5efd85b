package com.braberio.mosebutler.common.entity;

/**
 * 登录返回的品牌信息(arrBrand)
 */
public class BrandModel {

    private String brand_code;
    private String brand_name;
    /**
     * Logo url; it may come without its "http://" scheme.
     */
    private String brand_logo;

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }
}
