/*
 * Holds one task list entry and derives from its status fields whether its reward can be claimed
 * or its action opened. complateStatus 1 means complete and 2 means failed, and isReceiveReward 1
 * means claimed. A watch-video task, found by keyId "watch_tv", is judged claimable by a non-null
 * taskCompleteId rather than by its status. getTaskName adds a progress suffix for tasks that can
 * be done more than once.
 */
package cn.lanlelin.task.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class TaskListVo extends BaseModel {
    //任务描述
    public String taskDesc;
    //logo
    public String taskImage;
    public String taskRemark;
    //名称
    public String taskTitle;
    public String keyId;
    public int id;
    /**
     * Above 1, getTaskName shows progress against this limit; at 0 or 1 only the title is shown.
     */
    public int limitNum;
    public int sort;
    //任务状态（0-未完成，1-已完成,2-失败）
    public int complateStatus;
    //任务完成id，为null表示未完成
    public Integer taskCompleteId;
    public int dailyType;
    //完成次数
    public int complateNum;
    public String rewardDesc;
    /**
     * 1已经领取 0未领取
     */
    public int isReceiveReward;
    public List<PrizeInfoVo> prizeInfoVos;
    public String taskUrl;

    public boolean isTaskComplete() {
        return complateStatus == 1;
    }

    /**
     * 是否已领取奖励
     *
     * @return true/false
     */
    public boolean hasReceiveReward() {
        return isReceiveReward == 1;
    }

    /**
     * 除了看广告外的所有任务都可领取奖励
     *
     * @return true/false
     */
    public boolean canReceiveTaskReward() {
        // A failed task (status 2) is not complete, so it can never be claimed here; any
        // isReceiveReward value other than 1 counts as unclaimed.
        return isTaskComplete() && !hasReceiveReward();
    }

    /**
     * 是否是看广告任务
     * @return true/false
     */
    public boolean isWatchVideoTask() {
        // equals is called on the literal, so a null keyId gives false instead of throwing.
        return "watch_tv".equals(getKeyId());
    }

    /**
     * 看广告任务可领取奖励
     * @return true/false
     */
    public boolean canReceiveWatchVideoReward() {
        // Ignores complateStatus: a watch-video task with a completion id and an unclaimed reward
        // is claimable whatever its status says.
        return getTaskCompleteId() != null && !hasReceiveReward();
    }

    /**
     * 特殊任务已经完成时依然执行跳转
     * @return true/false
     */
    public boolean canProcessEvenTaskComplete() {
        // Keys whose action TaskView still opens after completion; keyId is compared exactly, so a
        // null key matches none of them.
        return "join_collect_cards".equals(getKeyId())
                || "join_big_turn".equals(getKeyId())
                || "light_one_ming_wen".equals(getKeyId());
    }

    /**
     * 任务是否失败
     */
    public boolean isTaskFailed() {
        return complateStatus == 2;
    }

    public int getComplateNum() {
        return complateNum;
    }

    public int getComplateStatus() {
        return complateStatus;
    }

    public int getDailyType() {
        return dailyType;
    }

    public int getId() {
        return id;
    }

    public int getIsReceiveReward() {
        return isReceiveReward;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public List<PrizeInfoVo> getPrizeInfoVos() {
        return prizeInfoVos;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public int getSort() {
        return sort;
    }

    public Integer getTaskCompleteId() {
        return taskCompleteId;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public String getTaskName() {
        // Example: title "Sign in", limitNum 3, complateNum 1 gives "Sign in (1/3)"; with limitNum
        // 1 it is just "Sign in". A null title is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(getTaskTitle());
        if (limitNum > 1) {
            sb.append(" (");
            sb.append(complateNum);
            sb.append("/");
            sb.append(limitNum);
            sb.append(")");
        }
        return sb.toString();
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setComplateNum(int complateNum) {
        this.complateNum = complateNum;
    }

    public void setComplateStatus(int complateStatus) {
        this.complateStatus = complateStatus;
    }

    public void setDailyType(int dailyType) {
        this.dailyType = dailyType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReceiveReward(int isReceiveReward) {
        this.isReceiveReward = isReceiveReward;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setPrizeInfoVos(List<PrizeInfoVo> prizeInfoVos) {
        this.prizeInfoVos = prizeInfoVos;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTaskCompleteId(Integer taskCompleteId) {
        this.taskCompleteId = taskCompleteId;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
