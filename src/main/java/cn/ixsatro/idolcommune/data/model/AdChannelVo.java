/*
 * Holds a list of per-channel entries. Each entry pairs a channel name with a version code and a
 * display flag, all read and written through plain accessors.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class AdChannelVo extends BaseModel {

        public List<Idgs> idgs;

        public List<Idgs> getIdgs() {
                return idgs;
        }

        public void setIdgs(List<Idgs> idgs) {
                this.idgs = idgs;
        }

        /**
         * Inner (non-static) class, so each Idgs instance is tied to an enclosing AdChannelVo, and
         * creating one directly needs an outer instance.
         */
        public class Idgs extends BaseModel{
                public String channel;
                public boolean isCheerShow;//切换channel，默认控制是否显示应援或者拼团
                public int versionCode;

                public String getChannel() {
                        return channel;
                }

                public void setChannel(String channel) {
                        this.channel = channel;
                }

                /**
                 * The accessors are named after the whole field, so isCheerShow is read through
                 * getIsCheerShow rather than isCheerShow().
                 */
                public boolean getIsCheerShow() {
                        return isCheerShow;
                }

                public void setIsCheerShow(boolean cheerShow) {
                        isCheerShow = cheerShow;
                }

                public int getVersionCode() {
                        return versionCode;
                }

                public void setVersionCode(int versionCode) {
                        this.versionCode = versionCode;
                }
        }
}
