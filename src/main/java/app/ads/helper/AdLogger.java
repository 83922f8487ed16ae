/*
 * Keeps the latest 200 ad log lines in memory, dropping the oldest first, and also passes each
 * line to Logger.
 */
package app.ads.helper;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/**
 * 广告日志，保留最近的记录供测试页查看
 */
public class AdLogger {
    public static final List<String> records = new ArrayList<>();

    public static synchronized void record(String msg) {
        if (records.size() >= 200) {
            records.remove(0);
        }
        records.add(msg);
        Logger.log(msg);
    }
}
