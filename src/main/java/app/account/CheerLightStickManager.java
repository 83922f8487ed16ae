/*
 * Finds and counts light-stick models by their open state, and unlocks one stick either directly
 * or after a reward video. A single shared instance is created lazily. Both query methods walk the
 * list in order and touch no state. The unlock path ends in AccountApi.callActive, which gets the
 * caller's callback.
 */
package app.account;

import android.app.Activity;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.CheerLightStickModel;

import java.util.List;

import app.base.framework.core.callback.ResponseCallback;
import app.ad.core.AdVideoHelper;
import util.CollectionUtils;

public class CheerLightStickManager
{
    public static CheerLightStickManager instance;

    /**
     * Creates the instance on the first call under the class lock, and checks for null again
     * inside the lock so two first callers racing in still create only one.
     */
    public static CheerLightStickManager getInstance()
    {
        if (instance == null)
        {
            synchronized (CheerLightStickManager.class)
            {
                if (instance == null)
                {
                    instance = new CheerLightStickManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first model in list order whose isOpen is false, or null when the list is empty
     * or every model is open.
     */
    public CheerLightStickModel findFirstClosed(List<CheerLightStickModel> models)
    {
        if (CollectionUtils.isEmpty(models)) return null;
        for (CheerLightStickModel item : models)
        {
            if (!item.isOpen())
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Counts models whose isOpen is true; for example, three models with open states true, false,
     * true give 2.
     */
    public int countOpened(List<CheerLightStickModel> models)
    {
        if (CollectionUtils.isEmpty(models)) return 0;
        int openedCount = 0;
        for (CheerLightStickModel item : models)
        {
            if (item.isOpen()) openedCount ++;
        }
        return openedCount;
    }


    /**
     * A null model returns without calling the callback. A free stick calls callActive at once,
     * while any other stick goes through the reward tip below.
     */
    public void unlockCheerStick(final Activity activity, CheerLightStickModel model, String bindingId, ResponseCallback responseCallback)
    {
        if (model == null) return;
        if (model.isFree())
        {
            AccountApi.callActive(activity, bindingId, responseCallback);
        }
        else
        {
            // Paid sticks are unlocked after watching a reward video
            // callActive runs only after the reward video succeeds. If the video fails,
            // responseCallback is never called.
            AdVideoHelper.showRewardTip(activity, "sp012",
                    "观看视频可开启荧光棒哦", new ResponseCallback()
                    {
                        @Override
                        public void onSuccessResponse(Object response)
                        {
                            AccountApi.callActive(activity, bindingId, responseCallback);
                        }

                        @Override
                        public void onErrorResponse(ResponseBean bean)
                        {

                        }
                    });
        }
    }
}
