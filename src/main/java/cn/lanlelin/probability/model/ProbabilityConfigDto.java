/*
 * Holds the lottery config: remaining draws and whether today's video bonus is used up.
 */
package cn.lanlelin.probability.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 抽奖配置
 */
public class ProbabilityConfigDto extends BaseModel {

    /*drawCount	剩余抽奖次数*/
    public int drawCount;

    /*watchVideoLimit	今日看视频加次数是否已达上限*/
    public boolean watchVideoLimit;

    public int getDrawCount() {
        return drawCount;
    }

    public boolean hasLotteryDrawTimes() {
        // False for a count of 0 and for any negative count.
        return drawCount > 0;
    }

    public boolean isWatchVideoLimit() {
        return watchVideoLimit;
    }
}
