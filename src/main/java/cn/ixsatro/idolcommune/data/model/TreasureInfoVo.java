/*
 * Holds the daily unpack quota for a treasure feature: how many unpacks a person gets per day, how
 * many were used today, the last unpack time and the interval between unpacks.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class TreasureInfoVo extends BaseModel {
    public String lastUnpackDateTime;
    public int perPersonPerDayUnpackNum;
    public int todayUnpackNum;
    public long unpackInterval;

    public String getLastUnpackDateTime() {
        return lastUnpackDateTime;
    }

    public int getPerPersonPerDayUnpackNum() {
        return perPersonPerDayUnpackNum;
    }

    public int getTodayUnpackNum() {
        return todayUnpackNum;
    }

    public long getUnpackInterval() {
        return unpackInterval;
    }

    /**
     * True once today's count reaches the per-day quota. With 3 of 3 used it returns true, and
     * with both at the default 0 it also returns true.
     */
    public boolean isOpenLimit() {
        return getTodayUnpackNum() >= getPerPersonPerDayUnpackNum();
    }

    public void setLastUnpackDateTime(String lastUnpackDateTime) {
        this.lastUnpackDateTime = lastUnpackDateTime;
    }

    public void setPerPersonPerDayUnpackNum(int perPersonPerDayUnpackNum) {
        this.perPersonPerDayUnpackNum = perPersonPerDayUnpackNum;
    }

    public void setTodayUnpackNum(int todayUnpackNum) {
        this.todayUnpackNum = todayUnpackNum;
    }

    public void setUnpackInterval(long unpackInterval) {
        this.unpackInterval = unpackInterval;
    }
}
