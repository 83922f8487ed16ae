/*
 * Draws and refreshes a home-screen widget, keeping the list of widget ids in GlobalDataStore
 * rather than trusting the ids each callback passes. onUpdate adds ids and onDeleted removes them.
 * onUpdate, size changes and the UPDATE_ALL broadcast each redraw every stored widget through
 * updateAllAppWidgets. Each redraw shows the balance and an icon and label chosen by the stored
 * widget index. Each widget has two tap areas: one opens WidgetWelcomeActivity, and the other
 * sends a CATEGORY_ALTERNATIVE broadcast back to this provider, which resets mIndex and redraws.
 * mIndex is static, so its count survives the fresh receiver instance Android creates for each
 * broadcast.
 */
package cn.lanlelin.common;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.WidgetWelcomeActivity;

import app.ad.core.GlobalDataStore;
import app.base.framework.core.global.AppContext;
import app.util.Logger;

import java.util.Iterator;
import java.util.List;

public class WidgetProvider extends AppWidgetProvider {

	/**
	 * Counts redraws that found a stored id list and is reset to 0 by a tap broadcast; within this
	 * class it is only written to the log.
	 */
	public static int mIndex;

	/**
	 * 记录新的Widget实例
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		for (int appWidgetId : appWidgetIds) {
			// The id is recorded, then all stored widgets are drawn.
			GlobalDataStore.getInstance().addWidgetId(context, appWidgetId);
		}
		// Redraws every stored id, not just the appWidgetIds passed in.
		updateAllAppWidgets(context, appWidgetManager);
		Logger.info("onUpdate");
	}

	/**
	 * Widget尺寸变化时刷新全部Widget
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		Logger.info("onAppWidgetOptionsChanged");
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		// The resized widget's id and new options are ignored; every stored widget is redrawn the
		// same way.
		updateAllAppWidgets(context, widgetManager);
	}

	/**
	 * 一个widget实例删除
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// Drops the id from the stored list so later redraws skip the deleted widget.
			GlobalDataStore.getInstance().removeWidgetId(context, appWidgetId);
		}
		super.onDeleted(context, appWidgetIds);
		Logger.info("onDeleted");
	}

	/**
	 * 删除最后一个Widget 桌面的时候触发
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Logger.info("onDisabled");
	}

	/**
	 * 第一个Widget实例添加时触发
	 */
	@Override
	public void onEnabled(Context context) {
		Logger.info("onEnabled");
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		// This is the action WidgetService broadcasts every second.
		if ("com.minihome.widget.UPDATE_ALL".equals(action)) {
			updateAllAppWidgets(context, AppWidgetManager.getInstance(context));
		} else if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
			// The reset happens before the redraw, which increments the counter again, so after a
			// tap the log line below shows mIndex 1 when a stored list exists.
			mIndex = 0;
			updateAllAppWidgets(context, AppWidgetManager.getInstance(context));
		}
		Logger.info(String.format("onReceive action:%s ,mIndex:%s", action, mIndex));
	}


	/**
	 * Widget 被恢复广播
	 */
	@Override
	public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		super.onRestored(context, oldWidgetIds, newWidgetIds);
		Logger.info("onRestored");
	}

	/**
	 * 刷新所有Widget
	 */
	public final void updateAllAppWidgets(final Context context, AppWidgetManager widgetManager) {
		List<Integer> widgetIds = GlobalDataStore.getInstance().loadWidgetIds(context);
		// With no stored list nothing is drawn and mIndex is not incremented; an empty list still
		// increments it and then skips the loop.
		if (widgetIds == null) {
			return;
		}
		Iterator<Integer> iterator = widgetIds.iterator();
		Logger.info(String.format("updateAllAppWidgets ,set:%s", widgetIds.size()));
		mIndex++;
		while (iterator.hasNext()) {
			int appWidgetId = iterator.next();
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.app_widget);

			// Balance and index are read again for each widget, but from the same global store, so
			// every widget shows the same values.
			long coins = GlobalDataStore.getInstance().getBalance();
			rv.setTextViewText(R.id.tv_coins, String.valueOf(coins));

			int index = GlobalDataStore.getInstance().getWidgetIndex(context);
			Logger.info(String.format("index: %s,coins: %s", index, coins));
			// Index 1 picks the skin icon and label, index 2 the game ones; any other value, such
			// as 0, falls to the default branch.
			switch (index) {
				case 1:
					rv.setImageViewResource(R.id.iv_icon, R.mipmap.bujian_pifu);

					// The two click targets are wired identically in all three branches; only the
					// icon and label differ.
					rv.setOnClickPendingIntent(R.id.ll_coins, getResetPendingIntent(context));
					rv.setOnClickPendingIntent(R.id.ll_money, getOpenPendingIntent(context));

					rv.setTextViewText(R.id.tv_name, AppContext.getString(R.string.widget_operation_skin));
					break;

				case 2:
					rv.setImageViewResource(R.id.iv_icon, R.mipmap.bujian_youxi);

					rv.setOnClickPendingIntent(R.id.ll_coins, getResetPendingIntent(context));
					rv.setOnClickPendingIntent(R.id.ll_money, getOpenPendingIntent(context));

					rv.setTextViewText(R.id.tv_name, AppContext.getString(R.string.widget_operation_game));
					break;
				default:
					rv.setImageViewResource(R.id.iv_icon, R.mipmap.bujian_jinbi);

					rv.setOnClickPendingIntent(R.id.ll_coins, getResetPendingIntent(context));
					rv.setOnClickPendingIntent(R.id.ll_money, getOpenPendingIntent(context));

					rv.setTextViewText(R.id.tv_name, AppContext.getString(R.string.widget_operation_receive));
					break;

			}

			// Replaces the whole view of this widget id with the freshly built RemoteViews.
			widgetManager.updateAppWidget(appWidgetId, rv);
		}
	}

	public final PendingIntent getOpenPendingIntent(Context context) {
		Logger.info("getOpenPendingIntent");
		Intent intent = new Intent();
		intent.setClass(context, WidgetWelcomeActivity.class);
		intent.putExtra("WidgetProvider", "这句话是我从桌面点开传过去的。");

		// Each call builds an equal intent with request code 0, so the system hands back the same
		// pending intent instead of a new one on every redraw.
		return PendingIntent.getActivity(context, 0, intent, 0);
	}

	public final PendingIntent getResetPendingIntent(Context context) {
		Logger.info("getResetPendingIntent");
		Intent intent = new Intent();
		intent.setClass(context, WidgetProvider.class);
		// No action is set; the category alone is what onReceive checks to recognise a tap.
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);

		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

}
