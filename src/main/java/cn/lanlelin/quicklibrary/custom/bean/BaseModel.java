package cn.lanlelin.quicklibrary.custom.bean;

import java.io.Serializable;

/**
 * 数据模型基类：可序列化，便于经 Intent 传递
 */
public class BaseModel implements Serializable {
}
