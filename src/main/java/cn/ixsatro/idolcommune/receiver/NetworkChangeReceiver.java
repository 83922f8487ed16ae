/*
 * Logs every broadcast it receives, then tells the shared EventHub instance to run notifyTicks,
 * but only when the action is the connectivity-change action.
 */
package cn.ixsatro.idolcommune.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.events.EventHub;

import app.util.Logger;

// 网络状态变化监听
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("网络状态改变");
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            EventHub.getInstance().notifyTicks();
        }
    }
}
