/*
 * Runs a background timer that sends the UPDATE_ALL broadcast to WidgetProvider once per second,
 * so every stored widget is redrawn continuously while the service lives. The timer is started in
 * onCreate and cancelled in onDestroy.
 */
package cn.lanlelin.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class WidgetService extends Service {

	/**
	 * 定时器
	 */
	public Timer timer;

	/**
	 * 定时器任务
	 */
	public TimerTask timerTask;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 定时任务
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setAction("com.minihome.widget.UPDATE_ALL");
				// Explicit, so the manifest receiver gets it on Android 8 and later.
				intent.setClass(WidgetService.this, WidgetProvider.class);
				sendBroadcast(intent);
				Logger.debug("TimerTask");
			}
		};

		// The first broadcast goes out after 1000 ms and then every 1000 ms, on the Timer's own
		// background thread.
		timer.schedule(timerTask, 1000, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timerTask.cancel();
		timer.cancel();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again and restarts the timer.
		return START_STICKY;
	}

}
