/*
 * Holds one hot search entry, an id and its hot word, read and written through plain getters and
 * setters.
 */
package cn.lanlelin.mall.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class GoodsHotSearchListVo extends BaseModel {
    public String id;
    public String hotWord;

    public String getHotWord() {
        return hotWord;
    }

    public String getId() {
        return id;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setId(String id) {
        this.id = id;
    }
}
