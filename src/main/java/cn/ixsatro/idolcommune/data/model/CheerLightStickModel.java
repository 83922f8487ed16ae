/*
 * Data holder for one glow stick card: whether it is free, whether it is open, and a lotteryYards
 * string.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CheerLightStickModel extends BaseModel {

	/**
	 * 是否免费
	 */
	public boolean free;

	/**
	 * isFirstUnOpen has no accessors and is used only through the public field.
	 */
	public boolean isFirstUnOpen;

	public boolean open;

	public String lotteryYards;

	public String getLotteryYards() {
		return lotteryYards;
	}

	public boolean isFree() {
		return free;
	}

	public boolean isOpen() {
		return open;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public void setLotteryYards(String lotteryYards) {
		this.lotteryYards = lotteryYards;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
