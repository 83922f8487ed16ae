/*
 * One wheel lattice; TurntablePanelView shows its name as the label.
 */
package cn.lanlelin.turntables.data;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 转盘上的一格奖品
 */
public class TurntableLatticeInfoDto extends BaseModel {
    public int id;
    public String name;
    public String imgUrl;
}
