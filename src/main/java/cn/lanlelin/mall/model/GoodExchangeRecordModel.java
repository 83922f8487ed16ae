/*
 * Holds one goods-exchange record with goods, prize, shipping, time and H5 link fields, plus
 * helpers that read the status and exchangeType codes. Each of the three status helpers matches
 * one code (1, 2 or 3), so at most one of them is true, and none is true for 0 or any other value.
 */
package cn.lanlelin.mall.model;

import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class GoodExchangeRecordModel extends BaseModel {

    public int status;
    public String prize;
    public String goodsName;
    public String pic;
    public String courierCompany;
    public String trackingNumber;
    public String createTime;
    public String createTimeStr;
    public String exchangeRecordId;
    public String h5Url;
    public int exchangeType;

    public boolean hasCommitAwardInfo() {
        return status == 2;
    }

    public boolean hasExchanged() {
        return status == 3;
    }

    public boolean needCommitAwardInfo() {
        return status == 1;
    }

    /**
     * Both the tracking number and the courier must be non-empty. TextUtils.isEmpty treats null as
     * empty, so a record with only one of the two reports no express info.
     */
    public boolean hasExpressInfo() {
        return !TextUtils.isEmpty(trackingNumber) && !TextUtils.isEmpty(courierCompany);
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getExchangeRecordId() {
        return exchangeRecordId;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getPic() {
        return pic;
    }

    public String getPrize() {
        return prize;
    }

    public int getStatus() {
        return status;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setExchangeRecordId(String exchangeRecordId) {
        this.exchangeRecordId = exchangeRecordId;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    /**
     * True only for exchangeType 2 or 3 with a non-empty h5Url. Type 2 with a null URL gives
     * false, and so does type 1 with a URL.
     */
    public boolean isH5Type() {
        return (this.exchangeType == 2 || this.exchangeType == 3) && !TextUtils.isEmpty(h5Url);
    }
}
