/*
 * Reports whether some task is finished, as an int flag.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ReportRes extends BaseModel {

    /**
     * 是否完成 0:未完成 1:完成
     */
    public   int isComplete;

    public int getIsComplete() {
        return isComplete;
    }

    /**
     * Only the value 1 counts as complete; 0 and any other value return false.
     */
    public boolean hasComplete() {
        return isComplete == 1;
    }
    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
