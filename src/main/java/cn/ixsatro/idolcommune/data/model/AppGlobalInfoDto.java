/*
 * Plain data holder for global app settings: the qq and qqgroup fields, a rules link, a
 * close-button delay in seconds and two tip texts. Only the first four fields have accessors.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class AppGlobalInfoDto extends BaseModel {

    /**qq*/
    public String qq;
    /**qq群*/
    public String qqgroup;
    /**规则链接地址*/
    public String ruleUrl;
    /**关闭按钮显示时间(单位s)*/
    public int closeButtonDuration;
    /**
     * feedbackTip and mallTopTip have no getters or setters, so they are read and written through
     * the public fields directly.
     */
    public String feedbackTip;
    public String mallTopTip;

    /**
     * 关闭按钮显示时间(单位s)
     */
    public int getCloseButtonDuration() {
        return closeButtonDuration;
    }

    /**
     * qq信息
     */
    public String getQq() {
        return qq;
    }

    /**qq群*/
    public String getQqgroup() {
        return qqgroup;
    }

    /**
     * 规则链接地址
     */
    public String getRuleUrl() {
        return ruleUrl;
    }

    /**
     * 关闭按钮显示时间(单位s)
     */
    public void setCloseButtonDuration(int closeButtonDuration) {
        this.closeButtonDuration = closeButtonDuration;
    }

    /**
     * qq信息
     */
    public void setQq(String qq) {
        this.qq = qq;
    }

    /**qq群*/
    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    /**
     * 规则链接地址
     */
    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
