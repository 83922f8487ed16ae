/*
 * Global business configuration: a key-to-URL map of H5 pages, a nested bean of fixed page URLs,
 * version update info, a resource site list, invite-friend settings and an ad refresh interval.
 * Callers look pages up by key through getH5UrlByKey. The nested H5PageUrlVoBean has no accessors,
 * so its fields are read directly.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;
import cn.lanlelin.version_update.model.VersionInfo;

import java.util.List;
import java.util.Map;

public class BusinessGlobalInfoDto extends BaseModel {

    /*h5链接地址表*/
    public Map<String, String> h5UrlMap;

    /* 官方线上配置项 对象*/
    public H5PageUrlVoBean h5PageUrlVo;

    /* 更新信息*/
    public VersionInfo versionInfo;

    /*资源站点列表*/
    public List<ResourceSiteListVo> resourceSiteListVoList;

    /*邀请好友设置信息*/
    public InviteFriendSettingVo inviteFriendSettingVo;

    /**
     * 广告云控制刷新时间
     */
    public long advertTimeAgain;

    public H5PageUrlVoBean getH5PageUrlVo() {
        return h5PageUrlVo;
    }

    /**
     * Returns null when the map is missing, when it is empty, or when the key is absent, so one
     * null check covers all three cases. For example, an empty map gives null for any key without
     * calling get.
     */
    public String getH5UrlByKey(String key) {
        if (h5UrlMap == null || h5UrlMap.isEmpty()) return null;
        return h5UrlMap.get(key);
    }

    public Map<String, String> getH5UrlMap() {
        return h5UrlMap;
    }

    public InviteFriendSettingVo getInviteFriendSettingVo() {
        return inviteFriendSettingVo;
    }

    public List<ResourceSiteListVo> getResourceSiteListVoList() {
        return resourceSiteListVoList;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setH5PageUrlVo(H5PageUrlVoBean h5PageUrlVo) {
        this.h5PageUrlVo = h5PageUrlVo;
    }

    public void setH5UrlMap(Map<String, String> h5UrlMap) {
        this.h5UrlMap = h5UrlMap;
    }

    public void setInviteFriendSettingVo(InviteFriendSettingVo inviteFriendSettingVo) {
        this.inviteFriendSettingVo = inviteFriendSettingVo;
    }

    public void setResourceSiteListVoList(List<ResourceSiteListVo> resourceSiteListVoList) {
        this.resourceSiteListVoList = resourceSiteListVoList;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Static nested, so it can be built without an outer instance; all its fields are public
     * strings with no getters or setters.
     */
    public static class H5PageUrlVoBean extends BaseModel{
        /** 配置文件路径 */
        public String configFileUrl;
        /** 官方项目地址 */
        public String projectUrl;
        /**  官方隐私政策地址 */
        public String yssmUrl;
        /** 服务条款  */
        public String service;
        /** 提问礼物卡规则 */
        public String askCard;
        /** 送礼物赠送规则 */
        public String  giveCard;
        /** 九宫格规则 */
        public String ruleNineColorGrid;
        /**约片咨询*/
        public String ruleCallUrl;
        /** 大转盘规则 */
        public String ruleBigTurntableUrl;
        /** 邀请好友 */
        public String inviteFriendUrl;
        /** 关于我们 */
        public String aboutUsUrl;
        /** 注册免责声明 */
        public String registerAgreementUrl;

    }
}
