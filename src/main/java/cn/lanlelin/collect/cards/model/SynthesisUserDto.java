/*
 * Model for one user who completed a synthesis, with phone, time taken in seconds and activity
 * name. The time field has no getter and is read directly.
 */
package cn.lanlelin.collect.cards.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 合成成功的用户（排行榜、广播）
 */
public class SynthesisUserDto extends BaseModel {
    public String phone;
    /**
     * 合成用时，单位秒
     */
    public long time;
    public String activityName;

    public String getPhone() {
        return phone;
    }

    public String getActivityName() {
        return activityName;
    }
}
