/*
 * Event for the upgrade dialog closing; it carries whether that upgrade was forced.
 */
package cn.lanlelin.version_update.event;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

/**
 * 升级弹窗关闭
 */
public class UpgradeDialogDismissEvent extends BaseEvent {
    public boolean forced;

    public UpgradeDialogDismissEvent(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }
}
