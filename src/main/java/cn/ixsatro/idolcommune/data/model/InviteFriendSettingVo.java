/*
 * Invite-friend settings plus a local counter of watched video ads toward activation. needReport
 * tells whether more ad views must be reported, and doWatchVideoAdReport adds one view.
 * reportComplete moves the counter straight to the required count.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 邀请好友-参与活动类
 */
public class InviteFriendSettingVo extends BaseModel {

    /**是否需要激活*/
    public int isNeedActivation;
    /**激活需要看广告的次数*/
    public int activationConditionCount;
    /** 已经看广告次数*/
    public int activatedCount;
    /** 奖励红包*/
    public int reward;
    /** 规则*/
    public String rule;
    /** 二维码*/
    public String shareImg;
    /** 分享链接*/
    public String  shareUrl;

    public int getActivatedCount() {
        return activatedCount;
    }

    public int getActivationConditionCount() {
        return activationConditionCount;
    }

    public int getIsNeedActivation() {
        return isNeedActivation;
    }

    public int getReward() {
        return reward;
    }

    public String getRule() {
        return rule;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setActivatedCount(int activatedCount) {
        this.activatedCount = activatedCount;
    }

    public void setActivationConditionCount(int activationConditionCount) {
        this.activationConditionCount = activationConditionCount;
    }

    public void setIsNeedActivation(int isNeedActivation) {
        this.isNeedActivation = isNeedActivation;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    //我的视频次数再增一
    public void doWatchVideoAdReport(){
        // Example: with 3 needed and 2 watched, this makes 3, which meets the target, so
        // reportComplete sets it to 3. Once past the target, a value above the condition is
        // clamped back down to it.
        activatedCount += 1;
        //进行增加后看是否已经完成
        if (activatedCount >= activationConditionCount ){
            reportComplete();
        }
    }

    //是否需要广告上报
    public boolean needReport(){
        // True only when isNeedActivation is exactly 1 and views remain; any other flag value,
        // such as 0, means no reporting.
        return isNeedActivation==1 && activatedCount < activationConditionCount;
    }

    public void reportComplete(){
        setActivatedCount(getActivationConditionCount());
    }

}
