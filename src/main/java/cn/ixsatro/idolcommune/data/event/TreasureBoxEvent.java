/*
 * Event whose type field holds TYPE_SHOW or TYPE_STOP, passed straight to BaseEvent's type
 * constructor.
 */
package cn.ixsatro.idolcommune.data.event;

public class TreasureBoxEvent extends BaseEvent {

    /**
     * 显示宝箱
     */
    public static final String TYPE_SHOW = "show";

    /**
     * 隐藏宝箱
     */
    public static final String TYPE_STOP = "stop";

    public TreasureBoxEvent(String type) {
        super(type);
    }

}
