/*
 * Plain data holder for one user's entry in a cheer record list, read through getters over its
 * public fields.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CheerUserRecordModel extends BaseModel {

    /*avatar	用户头像*/
    public String avatar;

    /*userName	用户昵称*/
    public String userName;

    /*num	参与次数*/
    public int num;

    /*lastUpdateTime	最后参与时间*/
    public String lastUpdateTime;

    /*fulled	是否已集满*/
    public boolean fulled;

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getNum() {
        return num;
    }

    /**
     * The time is kept as the raw string and is not parsed here.
     */
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isFulled() {
        return fulled;
    }
}
