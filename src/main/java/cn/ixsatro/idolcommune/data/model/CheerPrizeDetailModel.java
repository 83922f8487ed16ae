/*
 * Data holder for one grand prize of a cheer activity: counts of total, collected and own glow
 * sticks, plus lists of cards, winners and user records. Derived helpers compute the sticks left
 * and whether the user can continue. Status checks compare the status string with fixed literals,
 * and identity in sets and maps rests on id alone.
 */
package cn.ixsatro.idolcommune.data.model;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;
import java.util.Objects;

public class CheerPrizeDetailModel extends BaseModel {

    /*id	大奖id*/
    public String id;

    /*status	状态         进行中 /已结束 /已开奖*/
    public String status;

    /*name	大奖名称*/
    public String name;

    /*num	大奖份数*/
    public int num;

    /*bindingId	大奖其他礼物卡ids*/
    public String bindingId;

    /*totalGlowStickNum	总应援灯数*/
    public int totalGlowStickNum;

    /*getGlowStickNum	已集应援灯数*/
    public int getGlowStickNum;

    /*myGlowStickNum	我的参与数*/
    public int myGlowStickNum;

    /*pic	图*/
    public String pic;

    public List<CheerLightStickModel> glowStickCards ;
    public List<CheerWinnerModel> winners;
    public List<CheerUserRecordModel> userStatistics;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getTotalGlowStickNum() {
        return totalGlowStickNum;
    }

    public int getGetGlowStickNum() {
        return getGlowStickNum;
    }

    public int getMyGlowStickNum() {
        return myGlowStickNum;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Total minus collected; for example, a total of 100 with 40 collected gives 60.
     */
    public int getLeftGlowStickNum() {
        return getTotalGlowStickNum() - getGetGlowStickNum();
    }

    /**
     * Compares the total with the user's own count rather than the collected count. For example,
     * total 100 and mine 30 gives 70 > 0, so true, while mine equal to total gives false.
     */
    public boolean isContinue() {
        return totalGlowStickNum - myGlowStickNum > 0;
    }

    /**
     * Each of the three status checks is an exact, case-sensitive match against a fixed literal. A
     * null status makes all three return false, since equals is called on the literal.
     */
    public boolean isStatusGoing() {
        return "\u8fdb\u884c\u4e2d".equals(getStatus());
    }
    public boolean isStatusOver() {
        return "\u5df2\u7ed3\u675f".equals(getStatus());
    }
    public boolean isStatusDraw() {
        return "\u5df2\u5f00\u5956".equals(getStatus());
    }

    /**
     * Equality and hashCode depend on id alone, and every other field is ignored. Two null ids are
     * equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // instanceof also rejects null, so equals(null) returns false; a subclass instance with
        // the same id counts as equal.
        if (!(o instanceof CheerPrizeDetailModel)) return false;
        String id = ((CheerPrizeDetailModel) o).getId();
        return Objects.equals(getId(), id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which keeps hashCode consistent with equals.
        return Objects.hashCode(getId());
    }

    public String getId() {
        return id;
    }

    public List<CheerUserRecordModel> getUserStatistics() {
        return userStatistics;
    }

    public String getBindingId() {
        return bindingId;
    }

    public List<CheerWinnerModel> getWinners() {
        return winners;
    }

    public List<CheerLightStickModel> getGlowStickCards() {
        return glowStickCards;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotalGlowStickNum(int totalGlowStickNum) {
        this.totalGlowStickNum = totalGlowStickNum;
    }

    public void setGetGlowStickNum(int getGlowStickNum) {
        this.getGlowStickNum = getGlowStickNum;
    }

    public void setMyGlowStickNum(int myGlowStickNum) {
        this.myGlowStickNum = myGlowStickNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public void setUserStatistics(List<CheerUserRecordModel> userStatistics) {
        this.userStatistics = userStatistics;
    }

    public void setWinners(List<CheerWinnerModel> winners) {
        this.winners = winners;
    }

    public void setGlowStickCards(List<CheerLightStickModel> glowStickCards) {
        this.glowStickCards = glowStickCards;
    }

}
