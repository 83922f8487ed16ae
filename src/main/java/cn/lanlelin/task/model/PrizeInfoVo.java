/*
 * Holds one task prize, identified only by its prizeKey string, with a getter and setter.
 */
package cn.lanlelin.task.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 任务奖品
 */
public class PrizeInfoVo extends BaseModel {
    public String prizeKey;

    public String getPrizeKey() {
        return prizeKey;
    }

    public void setPrizeKey(String prizeKey) {
        this.prizeKey = prizeKey;
    }
}
