/*
 * Tracks treasure-box state fetched from the server, decides whether the box can be opened yet,
 * and tells the UI through EventBus to show or hide it. refreshTreasureInfo stores the fetched
 * info in the shared treasureInfo field, then either posts a show event or posts a stop event and
 * schedules another refresh on the app handler for when the cooldown ends. openTreasureBox checks
 * that state, plays a reward video, unpacks through AccountApi, and then refreshes. Until the
 * first successful refresh, treasureInfo is null, so the box can't be opened or scheduled.
 */
package app.account;

import android.app.Activity;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.event.TreasureBoxEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.TreasureInfoVo;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import common.base.support.utils.helper.DateUtils;
import app.util.ToastUtils;
import app.library.quick.util.time.TimeManager;
import app.ad.core.AdVideoHelper;

public class TreasureBoxManager
{
    public static TreasureBoxManager instance;


    public TreasureInfoVo treasureInfo;
    public Runnable unpackTask;

    /**
     * Creates the instance lazily under the class lock, with a second null check so concurrent
     * first callers share one instance.
     */
    public static TreasureBoxManager getInstance()
    {
        if (instance == null)
        {
            synchronized (TreasureBoxManager.class)
            {
                if (instance == null)
                {
                    instance = new TreasureBoxManager();
                }
            }
        }
        return instance;
    }

    /**
     * False without info or once the daily limit is hit, and true if the box was never unpacked.
     * Otherwise the interval is added to the last unpack time in epoch milliseconds and compared
     * with TimeManager's clock. For example, last unpack at 10:00:00 plus an interval of 600000
     * becomes true only after 10:10:00; exactly 10:10:00 gives 0, which is still false.
     */
    public final boolean canUnpackNow()
    {
        if (treasureInfo == null || treasureInfo.isOpenLimit()) return false;
        if (TextUtils.isEmpty(treasureInfo.getLastUnpackDateTime())) return true;
        Date lastUnpackTime = DateUtils.parse(treasureInfo.getLastUnpackDateTime());
        long currentTime = TimeManager.getInstance().currentTimeMillis();
        long unpackLeft = (lastUnpackTime.getTime() + treasureInfo.getUnpackInterval()) - currentTime;
        return unpackLeft < 0;
    }

    /**
     * Creates one Runnable and reuses it, because Handler.removeCallbacks matches by identity and
     * scheduleUnpack relies on cancelling the earlier post.
     */
    public final Runnable getUnpackTask()
    {
        if (unpackTask == null)
        {
            unpackTask = new Runnable()
            {
                @Override
                public void run()
                {
                    refreshTreasureInfo();
                }
            };
        }
        return unpackTask;
    }

    public void showTreasureBox()
    {
        EventBus.getDefault().post(new TreasureBoxEvent("show"));
    }
    public void hideTreasureBox()
    {
        EventBus.getDefault().post(new TreasureBoxEvent("stop"));
    }

    /**
     * The three guards each show their own toast before any video plays; canUnpackNow repeats the
     * first two checks but cannot tell them apart.
     */
    public void openTreasureBox(final Activity activity, final ResponseCallback callback)
    {
        if (treasureInfo == null)
        {
            ToastUtils.show("宝箱配置信息不存在");
            return;
        }
        if (treasureInfo.isOpenLimit())
        {
            ToastUtils.show("今日宝箱已全部打开，请明天再来哟~");
            return;
        }
        if (!canUnpackNow())
        {
            ToastUtils.show("还没有到时间哦~~~\n等时间到了才能打开~~");
            return;
        }

        // If the reward video fails, this handler does nothing, so the caller's callback is never
        // called.
        AdVideoHelper.showRewardTip(activity, "sp010", null, new ResponseCallback()
        {
            @Override
            public void onSuccessResponse(Object response)
            {
                // Unpacking starts only after the video succeeds. Errors are forwarded to the
                // caller, and on success the caller is notified first and then the info is
                // refreshed to pick up the new unpack time.
                AccountApi.unpackTreasure(activity, new ResponseCallback()
                {
                    @Override
                    public void onErrorResponse(ResponseBean errorResponse)
                    {
                        if (callback != null){
                            callback.onErrorResponse(errorResponse);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Object response)
                    {
                        if (callback != null){
                            callback.onSuccessResponse(response);
                        }
                        refreshTreasureInfo();
                    }
                });
            }

            @Override
            public void onErrorResponse(ResponseBean bean)
            {

            }
        });
    }

    /**
     * Uses the app-wide context, so it needs no activity and the handler task can call it.
     */
    public void refreshTreasureInfo()
    {
        AccountApi.fetchTreasureInfo(AppContext.getContext(),
                new ResponseCallback()
                {
                    @Override
                    public void onSuccessResponse(Object response)
                    {
                        if (response == null) return;
                        AppResponseDto<TreasureInfoVo> responseDto = (AppResponseDto<TreasureInfoVo>) response;
                        // The shared info is replaced even when data is null; null then makes
                        // canUnpackNow false, which hides the box, and scheduleUnpack returns
                        // without posting.
                        treasureInfo = responseDto.data;
                        // 是否展示宝箱
                        if (canUnpackNow())
                        {
                            showTreasureBox();
                        }
                        else
                        {
                            hideTreasureBox();
                            // A refresh is scheduled only when the box is hidden; a showable box
                            // waits for openTreasureBox.
                            scheduleUnpack();
                        }
                    }

                    @Override
                    public void onErrorResponse(ResponseBean bean)
                    {

                    }
                });
    }

    // Refreshes the box info again once the unpack interval has elapsed
    public final void scheduleUnpack()
    {
        if (treasureInfo == null || treasureInfo.isOpenLimit()) return;
        if (TextUtils.isEmpty(treasureInfo.getLastUnpackDateTime())) return;
        // After these guards the remaining time is known to be positive, for example 150000 ms.
        if (canUnpackNow()) return;
        Date lastUnpackTime = DateUtils.parse(treasureInfo.getLastUnpackDateTime());
        long currentTime = TimeManager.getInstance().currentTimeMillis();
        long unpackLeft = (lastUnpackTime.getTime() + treasureInfo.getUnpackInterval()) - currentTime;
        // Removing before posting leaves at most one pending refresh, however many times this
        // runs.
        AppContext.getHandler().removeCallbacks(getUnpackTask());
        AppContext.getHandler().postDelayed(getUnpackTask(), unpackLeft);
    }

}
