/*
 * Holds a delivery address whose public fields keep the server's names, while the getters and
 * setters expose other names for them (getName/setName for realName, getPhone for telephone,
 * getCityName for city). isDefault is kept as an int and exposed as a boolean, and
 * getSimpleLocation joins the region parts.
 */
package cn.lanlelin.mall.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 收货地址，字段名与服务端一致（realName、telephone、city、district、isDefault）
 */
public class AddressInfo extends BaseModel {
    public String id;
    public String realName;
    public String telephone;
    public String province;
    public String city;
    public String district;
    public String detail;
    /**
     * 1 为默认地址
     */
    public int isDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return realName;
    }

    public void setName(String name) {
        this.realName = name;
    }

    public String getPhone() {
        return telephone;
    }

    public void setPhone(String phone) {
        this.telephone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return city;
    }

    public void setCityName(String cityName) {
        this.city = cityName;
    }

    public String getDistrictName() {
        return district;
    }

    public void setDistrictName(String districtName) {
        this.district = districtName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isWhetherDefault() {
        // Only the value 1 counts as default; 0 or any other number reads as false.
        return isDefault == 1;
    }

    public void setWhetherDefault(boolean whetherDefault) {
        // Writes back the 1/0 form that isDefault holds.
        this.isDefault = whetherDefault ? 1 : 0;
    }

    /**
     * 省市区连写，每次返回新的 StringBuilder（调用方会在其后追加详细地址）
     */
    public StringBuilder getSimpleLocation() {
        // Null parts are skipped and no separator is added: province "A", city null and district
        // "C" give "AC".
        StringBuilder builder = new StringBuilder();
        if (province != null) {
            builder.append(province);
        }
        if (city != null) {
            builder.append(city);
        }
        if (district != null) {
            builder.append(district);
        }
        return builder;
    }
}
