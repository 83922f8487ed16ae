/*
 * Logs a device report only when the id differs from the one last reported. The shared instance
 * remembers that id and skips null or a repeat, so an id that changes and later changes back is
 * reported again.
 */
package app.stats;

import android.content.Context;

import app.util.Logger;

/**
 * 设备信息上报（每个进程只报一次）
 */
public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    public String reportedDeviceId;

    public static StatsReporter getInstance() {
        return instance;
    }

    public void reportDeviceInfo(Context context, String deviceId) {
        if (deviceId == null || deviceId.equals(reportedDeviceId)) {
            return;
        }
        // The id is recorded before logging, so a repeat call with the same id returns at the
        // check above.
        reportedDeviceId = deviceId;
        Logger.info("report device: " + deviceId);
    }
}
