package cn.lanlelin.collect.cards.model.event;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

/**
 * Description:提交数据成功
 */
public class CommitDataSuccessEvent extends BaseEvent {
}
