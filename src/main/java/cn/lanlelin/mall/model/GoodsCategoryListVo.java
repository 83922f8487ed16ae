/*
 * Plain category holder; createAllCategory builds the only entry made in code.
 */
package cn.lanlelin.mall.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 商品分类：id 作为分类筛选条件，name 为标签标题
 */
public class GoodsCategoryListVo extends BaseModel {
    public String id;
    public String name;

    /**
     * "全部"分类：id 为空，请求时不带分类条件
     */
    public static GoodsCategoryListVo createAllCategory() {
        // id is left null, so getId returns null for this entry.
        GoodsCategoryListVo vo = new GoodsCategoryListVo();
        vo.name = "全部";
        return vo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
