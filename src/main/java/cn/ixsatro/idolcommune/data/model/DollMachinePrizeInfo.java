/*
 * Plain data holder for one doll machine prize, holding its picture and name as strings with
 * getters.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class DollMachinePrizeInfo extends BaseModel {

    /*pic	奖品图*/
    public String pic;

    /*title	奖品名称*/
    public String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
