/*
 * Describes one promotional slot entry, with an image, a title, a target and a display window, and
 * acts on a tap. isCurrentTime tells whether the entry is inside its start and end times. onClick
 * picks the action from openType: nothing, an in-app screen chosen by openLinkedActivity, the
 * browser, or an external app. In each case h5Url serves as the target.
 */
package cn.ixsatro.idolcommune.data.model;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.quicklibrary.custom.bean.BaseModel;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.ixsatro.idolcommune.ui.activity.InviteActivity;

import app.library.quick.util.time.TimeManager;
import common.base.support.utils.helper.DateUtils;
import app.util.ForceExitHelper;
import app.util.ToastUtils;
import lib.web.browser.WebLauncher;

public class ResourceSiteListVo extends BaseModel {
    public String id;
    /*
     * 图片路径
     * */
    public String pic;
    /*
     * 标题内容
     * */
    public String title;
    /*
     * 链接
     * */
    public String h5Url;
    /*
     * 结束时间
     * */
    public String endTime;
    /*
     * 开始时间
     * */
    public String startTime;
    /*
     * 资源位ID
     * */
    public int adSiteId;
    /*
     * 跳转方式：0无跳转;1跳app内部指定页面；2跳转浏览器；3跳转外部App
     * */
    public int openType;

    public boolean isSingeOne;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getAdSiteId() {
        return adSiteId;
    }

    public void setAdSiteId(int adSiteId) {
        this.adSiteId = adSiteId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns true when both times are empty. Otherwise both strings are parsed to milliseconds
     * and compared with the time from TimeManager, inclusive at both ends. With a start of 1000,
     * an end of 2000 and a current time of 2000, the result is true.
     */
    public boolean isCurrentTime() {
        boolean flag;
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            flag = true;
        } else {
            long startTime = DateUtils.parseMillis(this.startTime);
            long endTime = DateUtils.parseMillis(this.endTime);

            long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
            flag = currentTime >= startTime && currentTime <= endTime;
        }
        return flag;
    }

    public void onClick(Context context) {
        switch (openType) {
            // Type 0 has an empty case, so it ends without any action instead of falling through
            // to the default toast.
            case 0: {

            }
            break;
            case 1: {
                openLinkedActivity(context);
            }
            break;
            case 2: {
                WebLauncher.openUrl(context, h5Url);
            }
            break;
            case 3: {
                ForceExitHelper.openExternalApp(context, h5Url);
            }
            break;
            // Any openType outside 0 to 3 shows a toast asking the user to upgrade.
            default:
                ToastUtils.show("该版本暂不支持，请升级哦");
        }

    }


    /**
     * Here h5Url holds a fixed route key instead of a web address. An empty key, or one that
     * matches none of the three cases, leaves the screen unchanged.
     */
    public final void openLinkedActivity(Context ctx) {
        if (TextUtils.isEmpty(h5Url)) {
            return;
        }
        switch (h5Url) {
            case "app.game.turntable":
                TurntableActivity.start(ctx);
                break;
            case "app.game.collect_card":
                CollectCardsActivity.launch(ctx);
                break;
            case "app.function.invite_friend":
                InviteActivity.start(ctx);
                break;
          default:
                break;
        }
    }
}
