package cn.lanlelin.probability.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 一次抽奖的结果
 */
public class ProbabilityPrizeInfo extends BaseModel {

    /*id	奖品id（与转盘格子id对应）*/
    public int id;

    /*rewardType	奖励类型：lotteryNum 抽奖次数 / gold 饭团 / none 未中奖*/
    public String rewardType;

    /*imgUrl	奖品图*/
    public String imgUrl;

    /*elementsName	奖品名称*/
    public String elementsName;

    /*num	数量*/
    public int num;

    public int getId() {
        return id;
    }

    public String getRewardType() {
        return rewardType;
    }

    public boolean isNoReward() {
        return "none".equals(rewardType);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getElementsName() {
        return elementsName;
    }

    public int getNum() {
        return num;
    }
}
