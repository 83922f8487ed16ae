/*
 * Response model for a charging request. It carries only the current charge percentage, read
 * through getUniversalCardRate.
 */
package cn.lanlelin.collect.cards.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 集韵充电结果
 */
public class ChargingDto extends BaseModel {
    /**
     * 当前电量百分比
     */
    public int universalCardRate;

    public int getUniversalCardRate() {
        return universalCardRate;
    }
}
