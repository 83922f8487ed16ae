/*
 * Carries the page number and page size for a paged query.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class PageBean extends BaseModel {
    public int page;
    public int pageSize;
}
