/*
 * Holds a sign-in prize: name, image, amount and an optional log id.
 */
package cn.lanlelin.sign_in.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 签到奖品
 */
public class SignGiftDto extends BaseModel {
    public String prizeName;
    public String prizeImg;
    public int amount;
    /**
     * 奖品记录，翻倍领取时使用
     */
    public Integer prizeLogId;

    /**
     * Boxed Integer, so it can return null; check before unboxing.
     */
    public Integer getPrizeLogId() {
        return prizeLogId;
    }
}
