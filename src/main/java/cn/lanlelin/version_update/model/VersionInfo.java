/*
 * Plain version record; four of its six fields have getters, while versionCode and versionName are
 * read as public fields.
 */
package cn.lanlelin.version_update.model;

/**
 * 版本信息（业务配置 versionInfo）
 */
public class VersionInfo {
    public boolean noVersion;
    public boolean needForceUpdate;
    public int versionCode;
    public String versionName;
    public String versionDesc;
    public String url;

    public boolean isNoVersion() {
        return noVersion;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUrl() {
        return url;
    }
}
