/*
 * One day of a sign-in cycle, with int flags read through boolean helpers.
 */
package cn.lanlelin.sign_in.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 签到周期中的一天
 */
public class AppSignConfigDto extends BaseModel {
    /**
     * 第几天，从 1 开始
     */
    public int dayNum;
    public String imgUrl;
    public String rewardDesc;
    /**
     * 1 已签到
     */
    public int isSign;
    /**
     * 1 今天
     */
    public int isToday;
    /**
     * 1 可补签
     */
    public int reissue;

    public int getDayNum() {
        return dayNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public boolean hasSign() {
        // Each of these helpers is true only for the value exactly 1; 0 or any other number reads
        // as false.
        return isSign == 1;
    }

    public boolean isToday() {
        return isToday == 1;
    }

    public boolean canReissue() {
        return reissue == 1;
    }
}
