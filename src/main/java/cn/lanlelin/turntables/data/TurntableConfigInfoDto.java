/*
 * Wheel config: lattices, rule text, remaining draws and today's video count against its daily
 * limit.
 */
package cn.lanlelin.turntables.data;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

/**
 * 大转盘配置与当前用户的剩余次数
 */
public class TurntableConfigInfoDto extends BaseModel {
    public List<TurntableLatticeInfoDto> latticeInfoDtos;
    public int accountRemainDrawNum;
    public String rule;
    /**
     * 今日看视频获得次数 / 每日上限
     */
    public int todayVideoNum;
    public int videoLimitNum;

    /**
     * 今日看视频获取次数已达上限
     */
    public boolean isLimited() {
        // Equal counts already count as limited, e.g. 3 of 3; a limit of 0 with a count of 0 is
        // limited too.
        return todayVideoNum >= videoLimitNum;
    }
}
