/*
 * Data holder for one cheer activity, read through getters and setters. isCheerGoing is the one
 * method that computes state. It compares the current time from TimeManager with the parsed end
 * time, and once that has passed it rewrites activeStatus to 3, so later reads see the activity as
 * ended.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import common.base.support.utils.helper.DateUtils;
import app.library.quick.util.time.TimeManager;

import java.util.Date;
import java.util.List;

public class CheerInfoModel extends BaseModel {

	public String id;

	/**
	 * 应援名称
	 */
	public String title;

	/**
	 * 应援配图
	 */
	public String pic;

	/**
	 * 应援进度条数据
	 */
	public String progressStr;

	/**
	 * 参与人数
	 */
	public int joinNum;

	/**
	 * 活动详情-说明
	 */
	public String activeDetail;

	/**
	 * 目标值
	 */
	public int target;

	/**
	 * 活动状态 2进行中，3已结束
	 */
	public int activeStatus;

	/**
	 * 奖品列表
	 */
	public String prizeStr;

	/**
	 * 排序号
	 */
	public int sort;

	/**
	 * 是否删除
	 */
	public int isDelete;

	/**
	 * 活动开始时间
	 */
	public String startTime;

	/**
	 * 活动结束时间
	 */
	public String endTime;

	public List<CheerPrizeModel> prizes;


	/**
	 * Has a side effect, since calling it may change activeStatus. Status 3 returns false at once;
	 * otherwise the end time is checked, and the result is true only when activeStatus is 2.
	 * Example: status 2 with an end time an hour past flips to 3 and returns false. Any status
	 * other than 2 or 3 also returns false.
	 */
	public boolean isCheerGoing() {
        int activeStatus = getActiveStatus();
        if (activeStatus == 3) return false;

        // The time comes from TimeManager (the server clock), not the device clock.
        long currentTime = TimeManager.getInstance().currentTimeMillis();
        // endTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, so the stored string must use
        // that layout.
        Date endTime = DateUtils.parse(getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // 已过结束时间则标记为已结束
        if (currentTime >= endTime.getTime()) {
            // Equal times count as ended, so a check at exactly the end millisecond already marks
            // the activity over.
            setActiveStatus(3);
        }
        return getActiveStatus() == 2;
    }

	public String getActiveDetail() {
		return activeDetail;
	}

	public int getActiveStatus() {
		return activeStatus;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public String getPic() {
		return pic;
	}

	public String getPrizeStr() {
		return prizeStr;
	}

	public List<CheerPrizeModel> getPrizes() {
		return prizes;
	}

	public String getProgressStr() {
		return progressStr;
	}

	public int getSort() {
		return sort;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getTarget() {
		return target;
	}

	public String getTitle() {
		return title;
	}

	public void setActiveDetail(String activeDetail) {
		this.activeDetail = activeDetail;
	}

	public void setActiveStatus(int activeStatus) {
		this.activeStatus = activeStatus;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPrizeStr(String prizeStr) {
		this.prizeStr = prizeStr;
	}

	public void setPrizes(List<CheerPrizeModel> prizes) {
		this.prizes = prizes;
	}

	public void setProgressStr(String progressStr) {
		this.progressStr = progressStr;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
