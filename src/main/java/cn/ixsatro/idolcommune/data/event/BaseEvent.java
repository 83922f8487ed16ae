package cn.ixsatro.idolcommune.data.event;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * Base for bus events. type tells updates apart, data is untyped so receivers cast it, and tag
 * links components.
 */
public class BaseEvent extends BaseModel {

    /**内部业务类型*/
    public String type;
    /**app内部组件交互的数据实体*/
    public Object data;
    /**组件之间交互的标签*/
    public String tag;

    /**
     * Leaves type, data and tag all null.
     */
    public BaseEvent() {
    }

    public Object getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 创建模型数据
     * @param type 数据类型 用于更新的时候区分
     */
    public BaseEvent(String type) {
        this.type = type;
    }

    /**
     * 创建模型数据
     * @param type 数据类型 用于更新的时候区分
     * @param data 更新的数据
     */
    public BaseEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 创建模型数据
     * @param type 数据类型 用于更新的时候区分
     * @param data 更新的数据
     * @param tag 标签用于组件交互
     */
    public BaseEvent(String type, Object data, String tag) {
        this.type = type;
        this.data = data;
        this.tag = tag;
    }
}
