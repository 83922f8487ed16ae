/*
 * Describes one granted reward, with its prize key, name, image and amount, as listed in
 * TaskReturnBean's taskRewardList.
 */
package cn.lanlelin.task.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class TaskRewardDto extends BaseModel {
    /**
     * A whole-number count here, while TaskReturnBean holds its amount as a BigDecimal.
     */
    public int amount;

    public String prizeImg;

    public String prizeKey;

    public String prizeName;

    public int getAmount() {
        return amount;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getPrizeKey() {
        return prizeKey;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public void setPrizeKey(String prizeKey) {
        this.prizeKey = prizeKey;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
