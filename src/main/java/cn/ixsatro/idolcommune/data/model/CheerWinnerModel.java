/*
 * Plain data holder for one drawn winner, pairing the winner's avatar with the winning code.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CheerWinnerModel extends BaseModel {

    /*icon	中签用户头像*/
    public String icon;

    /*code	中签码*/
    public String code;

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }
}
