/*
 * Holds one number: how many draws a watched video added.
 */
package cn.lanlelin.probability.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 看视频增加的抽奖次数
 */
public class ProbabilityDrawCountDto extends BaseModel {

    /*drawCount	增加的次数*/
    public int drawCount;

    public int getDrawCount() {
        return drawCount;
    }
}
