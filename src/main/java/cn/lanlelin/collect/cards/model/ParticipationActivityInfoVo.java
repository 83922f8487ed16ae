/*
 * Model for the user's state in a card-collecting activity. Integer flags from the server are
 * turned into booleans by the has, is and need methods, each testing one exact code. Nested types
 * hold the activity config, the debris pieces and the task list.
 */
package cn.lanlelin.collect.cards.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

/**
 * 用户参与集卡活动的信息
 */
public class ParticipationActivityInfoVo extends BaseModel {
    /**
     * 1 已参加活动
     */
    public int joined;
    /**
     * 0 进行中，1 已合成成功，2 未在时间内完成
     */
    public int status;
    /**
     * 1 需要弹出失败弹窗
     */
    public int showDialog;
    /**
     * 1 已合成，领奖资料未提交
     */
    public int submitStatus;
    public String endTime;
    public int hasMiningTimes;
    public int universalCardRate;
    /**
     * 1 集韵电量已满，可兑换
     */
    public int universalCardExchangeStatus;
    public String debriJoinId;
    public String debriCollectionId;
    /**
     * Reference fields stay null until set, and the getters pass that value through unchanged.
     */
    public ActivityInfoVo activityInfoVo;
    public List<DebridDetailVo> debridDetailVoList;
    public List<TaskVo> taskVoList;

    /**
     * Only exactly 1 counts as joined. Any other value reads as not joined.
     */
    public boolean hasJoined() {
        return joined == 1;
    }

    /**
     * Status 2 is failed and 1 is success, so 0 (in progress) makes both isFailed and isSuccess
     * return false.
     */
    public boolean isFailed() {
        return status == 2;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    /**
     * Only the value 1 asks for the failure dialog.
     */
    public boolean needShowDialog() {
        return showDialog == 1;
    }

    public boolean needSubmitData() {
        return submitStatus == 1;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHasMiningTimes() {
        return hasMiningTimes;
    }

    public int getUniversalCardRate() {
        return universalCardRate;
    }

    public int getUniversalCardExchangeStatus() {
        return universalCardExchangeStatus;
    }

    public String getDebriJoinId() {
        return debriJoinId;
    }

    public String getDebriCollectionId() {
        return debriCollectionId;
    }

    public ActivityInfoVo getActivityInfoVo() {
        return activityInfoVo;
    }

    public List<DebridDetailVo> getDebridDetailVoList() {
        return debridDetailVoList;
    }

    public List<TaskVo> getTaskVoList() {
        return taskVoList;
    }

    /**
     * 活动本身的配置
     */
    public static class ActivityInfoVo extends BaseModel {
        public String title;
        public String color;
        public int cardGroupNum;
        public int miningLimitNum;
        public String shareImgUrl;
        public String smallImgUrl;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public int getCardGroupNum() {
            return cardGroupNum;
        }

        public int getMiningLimitNum() {
            return miningLimitNum;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public String getSmallImgUrl() {
            return smallImgUrl;
        }
    }

    /**
     * 九宫格中的一块碎片，按位置排列
     */
    public static class DebridDetailVo extends BaseModel {
        /**
         * 1 普通碎片
         */
        public int type;
        public int num;

        /**
         * Only type 1 counts as normal debris. Any other type returns false.
         */
        public boolean isNormalDebris() {
            return type == 1;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * 集卡任务：taskType 1 分享，2 看视频，3 邀请好友，4 任选一张卡
     */
    public static class TaskVo extends BaseModel {
        /**
         * There are no getters. Callers such as CollectCardTaskView read taskType and status
         * directly.
         */
        public int taskType;
        public String title;
        /**
         * 0 未完成，1 已完成待领取，2 已领取
         */
        public int status;
    }
}
