/*
 * Holds two string values, kefuQq and kefuQqGroup, in a BaseModel with plain getters and setters
 * and no other logic.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class KefuInfoVo extends BaseModel {

    public String kefuQq;
    public String kefuQqGroup;

    public String getKefuQq() {
        return kefuQq;
    }

    public String getKefuQqGroup() {
        return kefuQqGroup;
    }

    public void setKefuQq(String kefuQq) {
        this.kefuQq = kefuQq;
    }

    public void setKefuQqGroup(String kefuQqGroup) {
        this.kefuQqGroup = kefuQqGroup;
    }
}
