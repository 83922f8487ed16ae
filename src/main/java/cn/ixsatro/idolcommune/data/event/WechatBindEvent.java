/*
 * Empty BaseEvent subclass; its class type alone tells listeners apart.
 */
package cn.ixsatro.idolcommune.data.event;

public class WechatBindEvent extends BaseEvent {
}
