/*
 * Describes one prize entry, with its amount, name and image all stored as strings.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 奖项
 */
public class RewardItemModel extends BaseModel {

    /**
     * resId is set by neither constructor and has no accessor here, so it stays null unless
     * assigned directly.
     */
    public Integer resId;

    public String amount;
    public String prizeName;
    public String prizeImg;

    public RewardItemModel() {
    }

    /**
     * The amount is kept as a String, so no numeric checks happen here.
     */
    public RewardItemModel(String amount, String prizeName, String prizeImg) {
        this.amount = amount;
        this.prizeName = prizeName;
        this.prizeImg = prizeImg;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
