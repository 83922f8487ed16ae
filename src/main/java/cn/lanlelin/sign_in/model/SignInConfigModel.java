/*
 * Holds the sign-in configuration: the per-day entries, today's position, whether today is signed
 * and whether the double reward was taken. processLocalSignInConfig derives todayIndex, hasSigned
 * and signGift from the day list. It should run after the list and the gift are set.
 */
package cn.lanlelin.sign_in.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class SignInConfigModel extends BaseModel {
    /**
     * 签到配置
     */
    public List<AppSignConfigDto> appSignConfigDtoList;
    /**
     * 签到奖品
     */
    public SignGiftDto signGift;

    /**
     * 今天是第几日签到
     */
    public int todayIndex;

    /**
     * 是否已签到
     */
    public boolean hasSigned;

    /**
     * 0:没有双倍，1:有双倍
     */
    public int rewardDouble;

    /**
     * The view offers the double sign-in only when this is non-null.
     */
    public Integer prizeLogId;

    public List<String> elementKes;

    public List<AppSignConfigDto> getAppSignConfigDtoList() {
        return appSignConfigDtoList;
    }

    public List<String> getElementKes() {
        return elementKes;
    }

    public Integer getPrizeLogId() {
        return prizeLogId;
    }

    public int getRewardDouble() {
        return rewardDouble;
    }

    /**
     * Returns the same list as getAppSignConfigDtoList.
     */
    public List<AppSignConfigDto> getSignDayInfoList() {
        return appSignConfigDtoList;
    }

    public SignGiftDto getSignGift() {
        return signGift;
    }

    public int getTodayIndex() {
        return todayIndex;
    }

    /**
     * Only the value 1 counts as doubled, so any other value means no double.
     */
    public boolean hasDoubleSigned() {
        return rewardDouble == 1;
    }

    public boolean hasSigned() {
        return hasSigned;
    }

    public void processLocalSignInConfig() {
        // A null or empty list falls back to day 1, not signed, and no gift.
        if (appSignConfigDtoList == null || appSignConfigDtoList.isEmpty()) {
            todayIndex = 1;
            hasSigned = false;
            signGift = null;
        } else {
            // The first entry flagged as today wins. If none is flagged, todayIndex and hasSigned
            // keep their earlier values.
            for (AppSignConfigDto dto : appSignConfigDtoList) {
                if (dto.isToday()) {
                    todayIndex = dto.getDayNum();
                    hasSigned = dto.hasSign();
                    // The gift survives only when today is signed and not yet doubled. An unsigned
                    // today clears it, and so does a signed today with rewardDouble 1.
                    if (!hasSigned || hasDoubleSigned()) {
                        //不显示双倍按钮
                        signGift = null;
                    }
                    break;
                }
            }
        }
    }

    public void setAppSignConfigDtoList(List<AppSignConfigDto> appSignConfigDtoList) {
        this.appSignConfigDtoList = appSignConfigDtoList;
    }

    public void setElementKes(List<String> elementKes) {
        this.elementKes = elementKes;
    }

    public void setPrizeLogId(Integer prizeLogId) {
        this.prizeLogId = prizeLogId;
    }

    public void setRewardDouble(int rewardDouble) {
        this.rewardDouble = rewardDouble;
    }

    public void setSignGift(SignGiftDto signGift) {
        this.signGift = signGift;
    }

    public void setTodayIndex(int todayIndex) {
        this.todayIndex = todayIndex;
    }
}
