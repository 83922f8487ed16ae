/*
 * Carries the result of a task completion or claim: amount, prize key, status, claim flag,
 * completion id and the list of rewards granted. Unlike TaskListVo, taskCompleteId is a primitive
 * here.
 */
package cn.lanlelin.task.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.math.BigDecimal;
import java.util.List;

public class TaskReturnBean extends BaseModel {

    public BigDecimal amount;

    public int isReceiveReward;

    public String prizeKey;

    public int status;

    /**
     * Primitive int, so an unset value reads as 0 instead of null; it cannot carry the "no
     * completion" meaning that TaskListVo's Integer does.
     */
    public int taskCompleteId;

    public List<TaskRewardDto> taskRewardList;

    public BigDecimal getAmount() {
        return amount;
    }

    public int getIsReceiveReward() {
        return isReceiveReward;
    }

    public String getPrizeKey() {
        return prizeKey;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskCompleteId() {
        return taskCompleteId;
    }

    public List<TaskRewardDto> getTaskRewardList() {
        return taskRewardList;
    }

    /**
     * Only the value 1 counts as received; 0 and any other value read as not received.
     */
    public boolean hasReceiveReward() {
        return getIsReceiveReward() == 1;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setIsReceiveReward(int isReceiveReward) {
        this.isReceiveReward = isReceiveReward;
    }

    public void setPrizeKey(String prizeKey) {
        this.prizeKey = prizeKey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskCompleteId(int taskCompleteId) {
        this.taskCompleteId = taskCompleteId;
    }

    public void setTaskRewardList(List<TaskRewardDto> taskRewardList) {
        this.taskRewardList = taskRewardList;
    }
}
