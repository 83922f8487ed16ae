/*
 * Holds the result of an exchange request: a numeric status and a failure reason text.
 */
package cn.lanlelin.mall.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ExchangeResultModel extends BaseModel {
    public int status;
    public String failReason;

    public String getFailReason() {
        return failReason;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as success; 0, the default, and every other value read as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
