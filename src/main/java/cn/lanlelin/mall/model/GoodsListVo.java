/*
 * Holds one goods item as shown in the mall list, with category, tag, sale, stock, prize and
 * status fields. A few helpers turn the int codes into booleans and combine the two sale counts.
 */
package cn.lanlelin.mall.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class GoodsListVo extends BaseModel {

    public String id;

    public String fkTagId;

    /**
     * isLimit is true only when this is 0; any other value counts as met.
     */
    public int isConditionOk;

    public String tagName;

    public String categoryId;

    public int virtualSale;

    public int realSale;

    public String categoryName;

    /**
     * Returned as is by getPrize; it is an int here, unlike the String prize in
     * GoodExchangeRecordModel.
     */
    public int prize;

    public int stock;

    public int sort;

    public String goodsName;

    public int goodsStatus;

    /**
     * Read by isFavorite, where only 1 means favorited; this is separate from goodsStatus, which
     * no method here interprets.
     */
    public int status;

    public String pic;

    public boolean isLimit() {
        return isConditionOk == 0;
    }

    public boolean isFavorite() {
        return status == 1;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFkTagId() {
        return fkTagId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getPrize() {
        return prize;
    }

    public int getRealSale() {
        return realSale;
    }

    /**
     * Adds the two counts, so virtualSale 100 and realSale 23 report 123 sales.
     */
    public int getSaleCount() {
        return virtualSale + realSale;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getTagName() {
        return tagName;
    }

    public int getVirtualSale() {
        return virtualSale;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFkTagId(String fkTagId) {
        this.fkTagId = fkTagId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public void setRealSale(int realSale) {
        this.realSale = realSale;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setVirtualSale(int virtualSale) {
        this.virtualSale = virtualSale;
    }
}
