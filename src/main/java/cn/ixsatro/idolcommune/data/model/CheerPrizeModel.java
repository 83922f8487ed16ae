/*
 * Data holder for one prize in a cheer activity list. It carries counts, a picture, an optional
 * call activity id, a winners string and an integer status that three helpers test.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CheerPrizeModel extends BaseModel {

    public String id;

    /**
     * 奖品名
     */
    public String name;

    /**
     * 应援奖品数量
     */
    public int num;

    /**
     * 总应援灯数
     */
    public int totalGlowStickNum;

    /**
     * 奖品配图
     */
    public String pic;

    /**
     * 获得 / 上限
     */
    public int getGlowStickNum;

    /**
     * 如果有约片，约片的活动id
     */
    public String callActiveId;

    /**
     * 状态  0-进行中，1-已结束，2-已开奖
     */
    public int status;

    public String prizeId;

    /**
     * 奖品归属昵称
     */
    public String winners;

    /**
     * An int field defaults to 0, so a model whose status was never set reads as going. Unlike
     * CheerPrizeDetailModel, status here is an int code, so the two models' status helpers are not
     * interchangeable.
     */
    public boolean isStatusGoing() {
        return getStatus() == 0;
    }

    public boolean isStatusOver() {
        return getStatus() == 1;
    }

    public boolean isStatusDraw() {
        return getStatus() == 2;
    }

    public String getCallActiveId() {
        return callActiveId;
    }

    /**
     * The field itself is named getGlowStickNum, so its getter becomes getGetGlowStickNum.
     */
    public int getGetGlowStickNum() {
        return getGlowStickNum;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalGlowStickNum() {
        return totalGlowStickNum;
    }

    public void setCallActiveId(String callActiveId) {
        this.callActiveId = callActiveId;
    }

    public void setGetGlowStickNum(int getGlowStickNum) {
        this.getGlowStickNum = getGlowStickNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalGlowStickNum(int totalGlowStickNum) {
        this.totalGlowStickNum = totalGlowStickNum;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getWinners() {
        return winners;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setWinners(String winners) {
        this.winners = winners;
    }

    public String getId() {
        return id;
    }
}
