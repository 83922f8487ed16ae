package cn.lanlelin.collect.cards.model.event;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

/**
 * Description:有未提交的数据
 */
public class UnSubmitDataEvent extends BaseEvent {
}
