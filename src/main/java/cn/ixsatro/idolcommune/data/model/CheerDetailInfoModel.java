/*
 * Data holder for a cheer detail view: a default glow stick count to display, a goodLuckVal string
 * and the list of prize details, each a CheerPrizeDetailModel.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

public class CheerDetailInfoModel extends BaseModel {

    public int defDisplayGlowStickNum;
    public String goodLuckVal;
    /**
     * Left null until set, and getPrizeDetailVos hands back this same list reference.
     */
    public List<CheerPrizeDetailModel> prizeDetailVos;

    public int getDefDisplayGlowStickNum() {
        return defDisplayGlowStickNum;
    }

    public String getGoodLuckVal() {
        return goodLuckVal;
    }

    public List<CheerPrizeDetailModel> getPrizeDetailVos() {
        return prizeDetailVos;
    }

    public void setDefDisplayGlowStickNum(int defDisplayGlowStickNum) {
        this.defDisplayGlowStickNum = defDisplayGlowStickNum;
    }

    public void setGoodLuckVal(String goodLuckVal) {
        this.goodLuckVal = goodLuckVal;
    }

    public void setPrizeDetailVos(List<CheerPrizeDetailModel> prizeDetailVos) {
        this.prizeDetailVos = prizeDetailVos;
    }
}
