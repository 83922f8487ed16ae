package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * APP接口返回的数据模型
 *
 * @param <T>
 */
public class AppResponseDto<T> extends BaseModel {

    /**
     * 客户端返回码
     */
    public int code;
    /**
     * 服务端返回码
     */
    public int res_code;
    /**
     * 服务端返回错误
     */
    public String res_msg;
    /**
     * 服务端返回异常信息
     */
    public String msg;
    /**
     * 服务端返回的数据
     */
    public T data;
    /**
     * 当前分页
     */
    public int page;
    /**
     * 单页的大小
     */
    public int pageSize;
    /**
     * 分页下符合筛选项的数据数量
     */
    public int countSize;
}
