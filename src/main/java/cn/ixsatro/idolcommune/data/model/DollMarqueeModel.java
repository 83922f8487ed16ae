/*
 * Plain data holder for one line of the winners marquee: the winner's avatar, account name and
 * reward text, each as a string.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class DollMarqueeModel extends BaseModel {

    /*head	中奖用户头像*/
    public String head;

    /*account	中奖用户*/
    public String account;

    /*reward	奖励*/
    public String reward;

    public String getHead() {
        return head;
    }

    public String getAccount() {
        return account;
    }

    public String getReward() {
        return reward;
    }
}
