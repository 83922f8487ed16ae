package cn.lanlelin.probability.event;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

/**
 * 抽奖配置变化（抽奖次数等）通知
 */
public class ProbabilityConfigChangeEvent extends BaseEvent {
}
