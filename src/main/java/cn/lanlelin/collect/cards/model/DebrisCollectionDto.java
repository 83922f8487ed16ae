/*
 * Model for one joinable welfare card activity. It holds the activity's id, small image URL and
 * title, each exposed through a getter.
 */
package cn.lanlelin.collect.cards.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 可参加的福利集卡活动
 */
public class DebrisCollectionDto extends BaseModel {
    public String id;
    public String smallImgUrl;
    public String title;

    public String getId() {
        return id;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getTitle() {
        return title;
    }
}
