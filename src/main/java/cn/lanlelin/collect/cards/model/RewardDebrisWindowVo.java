/*
 * Carries the fields of a reward debris popup. Only the card group count, reward type, image URL
 * and title have accessors. The image accessors are named "small" but read and write imgUrl.
 */
package cn.lanlelin.collect.cards.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class RewardDebrisWindowVo extends BaseModel {
    public String cardName;
    public int cardGroupNum;
    public String rewardType;
    public String elementsName;
    public String title;
    public String imgUrl;
    public int num;
    public Integer rewardId;

    public int getCardGroupNum() {
        return cardGroupNum;
    }


    public String getRewardType() {
        return rewardType;
    }

    public String getSmallImgUrl() {
        return imgUrl;
    }

    /**
     * Comparing the literal "none" against rewardType gives false rather than throwing when
     * rewardType is null.
     */
    public boolean isNoReward() {
        return "none".equals(rewardType);
    }

    public void setCardGroupNum(int cardGroupNum) {
        this.cardGroupNum = cardGroupNum;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.imgUrl = smallImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
