/*
 * Keeps app-wide state in one lazily created singleton: app and business config, the ad channel,
 * the current user and the home-widget id list. The config and user fields each act as a memory
 * cache over a JSON copy in shared preferences. Setters write both the field and the JSON; getters
 * return the field, or parse the stored JSON on first use. Widget ids live in ObjectCache under a
 * key that ends with the current account code, so each account has its own list. Derived getters
 * return 0, an empty string or a fixed label when the object behind them is absent.
 */
package app.ad.core;

import android.content.Context;
import android.text.TextUtils;

import app.ads.helper.AdSettings;
import app.base.framework.core.global.AppContext;
import app.cache.ObjectCache;
import app.util.JsonUtils;
import app.util.SpUtils;
import app.util.ForceExitHelper;
import com.google.gson.reflect.TypeToken;

import cn.ixsatro.idolcommune.data.model.AdChannelVo;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;
import cn.ixsatro.idolcommune.data.model.UserDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GlobalDataStore {

    public static GlobalDataStore instance;

    /**
     * Memory copy of the app config; null until set or until getAppGlobalInfo loads it from the
     * AppGlobalInfoDtoKey preference.
     */
    public AppGlobalInfoDto appGlobalInfo;

    /**
     * Memory copy of the business config; null until set or until getBusinessGlobalInfo loads it
     * from the BusinessGlobalInfoDtoKey preference.
     */
    public BusinessGlobalInfoDto businessGlobalInfo;

    /**
     * Held only in memory and never persisted; while it is null, isCheerShow returns true.
     */
    public AdChannelVo adChannel;

    /**
     * setUserAndPersist writes this field together with its JSON under userDtoKey; getUserDto
     * reloads it from there when the field is null.
     */
    public UserDto userDto;

    /**
     * loadWidgetIds fills this once from ObjectCache and reuses it afterwards; the add, remove and
     * save methods change it and store it again.
     */
    public List<Integer> widgetIds;

    public static GlobalDataStore getInstance() {

        // Double-checked creation: the second check, made under the class lock, stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {

            synchronized (GlobalDataStore.class) {

                if (instance == null) {

                    instance = new GlobalDataStore();

                }

            }

        }

        return instance;

    }

    public void setAdChannel(AdChannelVo adChannel) {
        this.adChannel = adChannel;
    }

    public void setUserAndPersist(Context context, UserDto userDto) {

        this.userDto = userDto;

        // The JSON is written before the null check, so a null user also overwrites the stored
        // copy.
        SpUtils.put(context, "userDtoKey", JsonUtils.toJson(userDto, UserDto.class));

        if (userDto != null) {

            String accountCode = userDto.getAccountCode();

            AppPrefs.setAccountCode(context, accountCode);

            // AdSettings.accountCode changes only for a non-null user. Clearing the user leaves its
            // previous value.
            AdSettings.accountCode = accountCode;

        } else {

            // Without a user the stored account code becomes empty, which also changes the
            // widget-id key to the one with an empty suffix.
            AppPrefs.setAccountCode(context, "");

        }

    }

    public void saveWidgetIds(Context context, List<Integer> widgetIds) {

        this.widgetIds = widgetIds;

        Type type = new TypeToken<List<Integer>>() {
        }.getType();

        // With account code A1 the key is WidgetIdDatasDtosKey_A1; loadWidgetIds builds the same
        // key, so the two must stay in step.
        String key = "WidgetIdDatasDtosKey_" + AppPrefs.getAccountCode(context);

        ObjectCache.put(key, JsonUtils.toJson(widgetIds, type));

    }

    public void cycleWidgetIndex(Context context) {

        final String key = "key_widget_index";

        int current = SpUtils.getInt(context, key);

        // The index cycles 0, 1, 2, 0, so a stored 2 becomes 0; getWidgetIndex reads the same key.
        int value = (current + 1) % 3;

        SpUtils.putInt(context, key, value);

    }

    public void addWidgetId(Context context, Integer id) {

        // The persisted list is loaded first, so the append extends it rather than replacing it
        // with a one-element list. Duplicates are not checked, so the same id can be stored twice.
        loadWidgetIds(context);

        if (widgetIds == null) {

            widgetIds = new ArrayList<>();

        }

        widgetIds.add(id);

        saveWidgetIds(context, widgetIds);

    }

    public long getAdvertTimeAgain() {

        BusinessGlobalInfoDto info = getBusinessGlobalInfo();
        if (info == null) {
            // No business config yet gives 0.
            return 0L;
        }

        return info.advertTimeAgain;

    }

    public AppGlobalInfoDto getAppGlobalInfo() {

        if (appGlobalInfo != null) {

            return appGlobalInfo;

        }

        // Lazy load after a restart: the JSON written by setAppGlobalInfo is parsed once and kept
        // in the field.
        String data = SpUtils.getString("AppGlobalInfoDtoKey");

        if (TextUtils.isEmpty(data)) {

            return null;

        }

        appGlobalInfo = JsonUtils.fromJson(data, AppGlobalInfoDto.class, "getAppGlobalInfoDto");

        return appGlobalInfo;

    }

    public BusinessGlobalInfoDto getBusinessGlobalInfo() {

        if (businessGlobalInfo != null) {

            return businessGlobalInfo;

        }

        String data = SpUtils.getString("BusinessGlobalInfoDtoKey");

        if (TextUtils.isEmpty(data)) {

            // The field is still null at this point, so this returns null.
            return businessGlobalInfo;

        }

        businessGlobalInfo = JsonUtils.fromJson(data, BusinessGlobalInfoDto.class, "getBusinessGlobalInfoDto");

        return businessGlobalInfo;

    }

    public int getCloseButtonDuration() {

        AppGlobalInfoDto info = getAppGlobalInfo();

        // The config is in seconds; callers pass this to Animation.setDuration, which takes ms.
        return info == null ? 0 : info.getCloseButtonDuration() * 1000;

    }

    public String getExclusiveInviteCode() {

        UserDto dto = getUserDto();

        return dto == null ? "" : dto.getExclusiveInviteCode();

    }

    public String getFeedbackTip() {

        getAppGlobalInfo();

        return appGlobalInfo == null ? "" : appGlobalInfo.feedbackTip;

    }

    public String getMallTopTip() {

        getAppGlobalInfo();

        return appGlobalInfo == null ? "" : appGlobalInfo.mallTopTip;

    }

    public String getRegisterTime() {

        UserDto dto = getUserDto();

        return dto == null ? "" : dto.getRegisterTime();

    }

    public ResourceSiteListVo getCurrentResourceSite(int adSiteId) {

        BusinessGlobalInfoDto info = getBusinessGlobalInfo();

        if (info == null) {

            return null;

        }

        // Returns the first site with the matching id whose isCurrentTime is true and ignores
        // later matches; getCurrentResourceSites collects all of them.
        for (ResourceSiteListVo site : info.getResourceSiteListVoList()) {

            if (site.getAdSiteId() != adSiteId) {

                continue;

            }

            if (site.isCurrentTime()) {

                return site;

            }

        }

        return null;

    }

    public List<ResourceSiteListVo> getCurrentResourceSites(int adSiteId) {

        // Never returns null: the list is empty when there is no config or when no site with this
        // id is current.
        List<ResourceSiteListVo> siteList = new ArrayList<>();

        BusinessGlobalInfoDto info = getBusinessGlobalInfo();

        if (info == null) {

            return siteList;

        }

        for (ResourceSiteListVo site : info.getResourceSiteListVoList()) {

            if (site.getAdSiteId() != adSiteId) {

                continue;

            }

            if (site.isCurrentTime()) {

                siteList.add(site);

            }

        }

        return siteList;

    }

    public int getActivityNum() {

        UserDto dto = getUserDto();

        return dto == null ? 0 : dto.getActivityNum();

    }

    public long getBalance() {

        UserDto dto = getUserDto();

        return dto == null ? 0 : dto.getBalance();

    }

    public String getDisplayNickname() {

        UserDto dto = getUserDto();

        if (dto == null) {

            // A missing user gets the guest label, which is the same text used below as the
            // replacement.
            return "游客";

        }

        // Users bound to WeChat keep their nickname as is; only unbound users get the rewrite
        // below.
        boolean hasWeChat = dto.hasBindWeChat();

        if (hasWeChat) {

            return dto.getNickname();

        }

        String nickname = dto.getNickname();

        // Each occurrence of either fixed substring is replaced by the guest label, and the second
        // pass works on the result of the first. An empty or null nickname comes back unchanged.
        String brandName = "迷你饭";

        if (!TextUtils.isEmpty(nickname)) {

            if (nickname.contains(brandName)) {

                nickname = nickname.replace(brandName, "游客");

            }

        }

        brandName = "迷你之家";

        if (!TextUtils.isEmpty(nickname)) {

            if (nickname.contains(brandName)) {

                nickname = nickname.replace(brandName, "游客");

            }

        }

        return nickname;

    }

    public UserDto getUserDto() {

        if (userDto != null) {

            return userDto;

        }

        // Same two-level lookup as the config getters; an empty stored string leaves the field
        // null.
        String userDtoJson = SpUtils.getString("userDtoKey");
        if (TextUtils.isEmpty(userDtoJson)) {
            return userDto;
        }
        userDto = JsonUtils.fromJson(userDtoJson, UserDto.class, "getuserDto");

        return userDto;

    }

    public String getHeadAvatar() {

        UserDto dto = getUserDto();

        return dto == null ? null : dto.getHeadAvatar();

    }

    /**
     * Reads the stored JSON directly, without reading or filling the userDto field.
     */
    public String getUserDtoJson() {

        return SpUtils.getString("userDtoKey");

    }

    public String getNickname() {

        // Called for its side effect of filling userDto from preferences.
        getUserDto();

        return userDto == null ? "" : userDto.getNickname();

    }

    public List<Integer> loadWidgetIds(Context context) {

        // ObjectCache is read only while the field is null; after that the field is returned as it
        // is.
        if (widgetIds == null) {

            Type type = new TypeToken<List<Integer>>() {
            }.getType();

            String key = "WidgetIdDatasDtosKey_" + AppPrefs.getAccountCode(context);

            // Can still be null when nothing was stored, and addWidgetId and removeWidgetId check
            // for that.
            widgetIds = ObjectCache.get(key, type);

        }

        return widgetIds;

    }

    public int getWidgetIndex(Context context) {

        final String key = "key_widget_index";

        return SpUtils.getInt(context, key);

    }

    public boolean hasBindWeChat() {

        UserDto dto = getUserDto();

        if (dto != null) {

            return dto.hasBindWeChat();

        }

        return false;

    }

    public boolean isCheerShow(Context context) {

        // Returns the cheer flag of the first entry whose channel equals getChannelName and whose
        // version code equals the installed one. With no channel, or no entry matching both, the
        // result is true.
        if (adChannel != null) {
            for (int i = 0; i < adChannel.getIdgs().size(); i++) {
                if (LaunchHelper.getChannelName(context).equals(adChannel.getIdgs().get(i).getChannel())) {
                    if (ForceExitHelper.getVersionCode(context) == adChannel.getIdgs().get(i).getVersionCode()) {

                        return adChannel.getIdgs().get(i).getIsCheerShow();
                    }
                }
            }
        }

        return true;
    }

    public void removeWidgetId(Context context, Integer target) {

        loadWidgetIds(context);

        if (widgetIds == null) {

            return;

        }

        // Removes only the first equal id. Returning right after removal avoids the
        // ConcurrentModificationException that continuing the for-each would raise. The change is
        // saved so the id stays removed after a restart.
        for (Integer id : widgetIds) {

            if (id.equals(target)) {

                widgetIds.remove(id);
                saveWidgetIds(context, widgetIds);

                return;

            }

        }

    }

    public void setAppGlobalInfo(AppGlobalInfoDto appGlobalInfo) {

        // The value is kept in memory and stored as JSON, so getAppGlobalInfo can restore it after
        // a restart.
        this.appGlobalInfo = appGlobalInfo;

        SpUtils.put(AppContext.getContext(), "AppGlobalInfoDtoKey", JsonUtils.toJson(appGlobalInfo, AppGlobalInfoDto.class));

    }

    public void setBusinessGlobalInfo(BusinessGlobalInfoDto businessGlobalInfo) {

        // The value is kept in memory and stored as JSON, so getBusinessGlobalInfo can restore it
        // after a restart.
        this.businessGlobalInfo = businessGlobalInfo;

        SpUtils.put(AppContext.getContext(), "BusinessGlobalInfoDtoKey", JsonUtils.toJson(businessGlobalInfo, BusinessGlobalInfoDto.class));

    }

}
