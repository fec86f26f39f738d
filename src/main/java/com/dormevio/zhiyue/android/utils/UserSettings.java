package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiEndpoints;

/**
 * The client's own settings and small state (one SharedPreferences file per flavor): the user,
 * launches, hosts, switches, per-user flags.
 */
public class UserSettings {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_LAST_USER_ID = "lastUserId";

    private final SharedPreferences prefs;
    private final String flavor;

    public UserSettings(Context context, String flavor) {
        this.flavor = flavor;
        this.prefs = context.getApplicationContext().getSharedPreferences("user_settings_" + flavor, Context.MODE_PRIVATE);
    }

    public String getFlavor() {
        return flavor;
    }

    // ---- plain values ----

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // ---- user ----

    public String getUserId() {
        return getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        setString(KEY_USER_ID, userId);
    }

    public String getLastUserId() {
        return getString(KEY_LAST_USER_ID, "");
    }

    public void setLastUserId(String userId) {
        setString(KEY_LAST_USER_ID, userId);
    }

    public String getToken() {
        return getString("token", "");
    }

    public void setToken(String token) {
        setString("token", token);
    }

    public String getAppId() {
        return getString("appId", "");
    }

    public void setAppId(String appId) {
        setString("appId", appId);
    }

    /** A per-user switch (sound, shock, ...); on unless the user turned it off. */
    public boolean isSettingOn(String userId, String name) {
        return getBoolean("setting." + userId + "." + name, true);
    }

    public void setSettingOn(String userId, String name, boolean on) {
        setBoolean("setting." + userId + "." + name, on);
    }

    // ---- device ----

    public String getDeviceId(Context context, String defaultValue) {
        return getString("deviceId", defaultValue);
    }

    public void setDeviceId(Context context, String deviceId) {
        setString("deviceId", deviceId);
    }

    // ---- launches ----

    public boolean isFirstLaunch() {
        return getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean first) {
        setBoolean("firstLaunch", first);
    }

    public long getLastLaunchTime() {
        return getLong("lastLaunchTime", 0);
    }

    public void setLastLaunchTime(long time) {
        setLong("lastLaunchTime", time);
    }

    public int getDailyLaunchCount() {
        return getInt("dailyLaunchCount", 0);
    }

    public void setDailyLaunchCount(int count) {
        setInt("dailyLaunchCount", count);
    }

    public boolean isFirstLaunchToday() {
        return getBoolean("firstLaunchToday", true);
    }

    public void setFirstLaunchToday(boolean first) {
        setBoolean("firstLaunchToday", first);
    }

    /** A new day: the day's launch count and flags start again. */
    public void resetDailyState() {
        prefs.edit().putInt("dailyLaunchCount", 0).putBoolean("firstLaunchToday", true).apply();
    }

    /** The tip shows on a first run, and afterwards until it has been seen. */
    public boolean shouldShowTip(boolean firstRun) {
        return firstRun || !getBoolean("tipShown", false);
    }

    public void setTipShown(boolean shown) {
        setBoolean("tipShown", shown);
    }

    public boolean isUpdateCheckNeeded() {
        return getBoolean("updateCheckNeeded", true);
    }

    public void setUpdateCheckNeeded(boolean needed) {
        setBoolean("updateCheckNeeded", needed);
    }

    // ---- hosts: a stored host, else the one ApiEndpoints already holds ----

    public String getAppHostName() {
        return getString("appHostName", ApiEndpoints.appHostName);
    }

    public String getAppApiHost() {
        return getString("appApiHost", ApiEndpoints.appApiHost);
    }

    public String getQnHost() {
        return getString("qnHost", ApiEndpoints.qnHost);
    }

    public String getHostsUrl() {
        return getString("hostsUrl", ApiEndpoints.hostsUrl);
    }

    public String getTzHost() {
        return getString("tzHost", ApiEndpoints.tzHost);
    }

    // ---- switches ----

    public boolean isVipBaned() {
        return getBoolean("vipBaned", false);
    }

    public void setVipBaned(boolean baned) {
        setBoolean("vipBaned", baned);
    }

    public boolean isDebugEnabled() {
        return getBoolean("debug", false);
    }

    public boolean isNetworkMonitorEnabled() {
        return getBoolean("networkMonitor", false);
    }

    public boolean isDraftEnabled() {
        return getBoolean("draft", true);
    }

    public boolean isApiOptionEnabled() {
        return getBoolean("apiOption", false);
    }

    public boolean getOption() {
        return getBoolean("option", false);
    }

    public void setOption(boolean value) {
        setBoolean("option", value);
    }

    public String getReadMode() {
        return getString("readMode", "");
    }

    public String getFontSize() {
        return getString("fontSize", "");
    }

    public String getPrivacyPolicyMd5() {
        return getString("privacyPolicyMd5", "");
    }

    public void setPrivacyPolicyMd5(String md5) {
        setString("privacyPolicyMd5", md5);
    }

    public boolean isCarpoolHidden(String userId) {
        return getBoolean("carpoolHidden." + userId, false);
    }

    public void setCarpoolHidden(String userId) {
        setBoolean("carpoolHidden." + userId, true);
    }

    // ---- dating ----

    public long getSuperLikeTime(String userId) {
        return getTime(superLikeKey(userId));
    }

    private static String superLikeKey(String userId) {
        return "superLike." + userId;
    }

    /** The super-like key of the current user. */
    public String getSuperLikeKey() {
        return superLikeKey(getUserId());
    }

    /** The time stored under key, 0 when none. */
    public long getTime(String key) {
        return getLong(key, 0);
    }

    public void setTime(String key, long time) {
        setLong(key, time);
    }

    /** One super like a day: none used yet today. */
    public boolean canSuperLike() {
        return !DateUtils.isToday(getSuperLikeTime(getUserId()));
    }

    public void markSuperLikeLimitShown() {
        setLong("superLikeLimitShown." + getUserId(), System.currentTimeMillis());
    }

    public boolean isDatingGuideEnabled() {
        return getBoolean("datingGuide", true);
    }

    public void setDatingGuideEnabled(boolean enabled) {
        setBoolean("datingGuide", enabled);
    }

    public int getDatingSwipeCount() {
        return getInt("datingSwipeCount", 0);
    }

    public void addDatingSwipeCount() {
        setInt("datingSwipeCount", getDatingSwipeCount() + 1);
    }

    public boolean isDatingLikeGuideShown(String userId) {
        return getBoolean("datingLikeGuide." + userId, false);
    }

    public void setDatingLikeGuideShown(String userId) {
        setBoolean("datingLikeGuide." + userId, true);
    }

    // ---- the four saved values of the SNS sign-in handler (ZhiyueDataFacade) ----

    public void O3(String value) {
        setString("snsAuth.m", value);
    }

    public String e1() {
        return getString("snsAuth.m", "");
    }

    public void V3(String value) {
        setString("snsAuth.o", value);
    }

    public String l1() {
        return getString("snsAuth.o", "");
    }

    public void setSnsAccessToken(String value) {
        setString("snsAuth.p", value);
    }

    public String getSnsAccessToken() {
        return getString("snsAuth.p", "");
    }

    public void setSnsRefreshToken(String value) {
        setString("snsAuth.q", value);
    }

    public String getSnsRefreshToken() {
        return getString("snsAuth.q", "");
    }

    /** When the user joined dating (0 once they leave it), kept per user. */
    public void saveDatingState(String userId, long state) {
        setLong("datingState." + userId, state);
    }

    /** The door locks the unlock service has met, as JSON. */
    public void setLekaiLockDevices(String json) {
        setString("lekaiLockDevices", json);
    }

    /** The cities chosen lately, as the city picker keeps them (JSON). */
    public String getCityHistory() {
        return getString("cityHistory", "");
    }

    public void setCityHistory(String json) {
        setString("cityHistory", json);
    }

    public String getCityName() {
        return getString("cityName", "");
    }

    public void setCityName(String cityName) {
        setString("cityName", cityName);
    }

    /** Whether the user opened the phone's self-start setting from the warning (XiaomiSelfStartingWarning). */
    public boolean isSelfStartSettingClicked() {
        return getBoolean("self_start_setting_clicked", false);
    }

    public void setSelfStartSettingClicked() {
        setBoolean("self_start_setting_clicked", true);
    }

    public int getSelfStartWarnCount() {
        return getInt("self_start_warn_count", 0);
    }

    public void setSelfStartWarnCount(int count) {
        setInt("self_start_warn_count", count);
    }

    public long getSelfStartWarnTime() {
        return getLong("self_start_warn_time", 0L);
    }

    public void setSelfStartWarnTime(long time) {
        setLong("self_start_warn_time", time);
    }


    /** The Xiaomi push token of this device, and when it came (ms). */
    public void setMiPushToken(String token) {
        setString("miPushToken", token);
    }

    public void setMiPushTokenTime(long time) {
        setLong("miPushTokenTime", time);
    }

    /** Whether the user was once asked whether they post services as a company or as a person. */
    public boolean hasShownServiceRoleDialog(String userId) {
        return getBoolean("serviceRoleDialogShown." + userId, false);
    }

    public void setServiceRoleDialogShown(String userId) {
        setBoolean("serviceRoleDialogShown." + userId, true);
    }

    public String getLekaiLockDevices() {
        return getString("lekaiLockDevices", "");
    }

    // ---- the home part's settings: the jobs section's tips and alerts, the located city, the member page's address

    /** Whether the user closed the tip on the jobs section's "my" page. */
    public boolean isMyTipClosed() {
        return getBoolean("welvivo_my_tip_closed_" + getUserId(), false);
    }

    public void setMyTipClosed() {
        setBoolean("welvivo_my_tip_closed_" + getUserId(), true);
    }

    /** When (ms, as text) the user was last alerted of the jobs section's item key. */
    public String getAlertTime(String userId, String key) {
        return getString("welvivo_alert_" + userId + "_" + key, "");
    }

    public void setAlertTime(String userId, String key, String time) {
        setString("welvivo_alert_" + userId + "_" + key, time);
    }

    /** Whether the "create your resume" dialog was shown to this user. */
    public boolean isCreationResumeDialogShown() {
        return getBoolean("creation_resume_dialog_" + getUserId(), false);
    }

    public void setCreationResumeDialogShown() {
        setBoolean("creation_resume_dialog_" + getUserId(), true);
    }

    /** The name of the city the user's location chose, blank when it was not located. */
    public void setLbsCityName(String cityName) {
        setString("lbs_city_name", cityName);
    }

    /** What a member page's address ends with: the signed-in user's id. */
    public String getUrlSuffix() {
        return getUserId();
    }

    /** The ad networks' app ids the splash ad reads ("a;b;c", the second one the splash's), blank when none was given. */
    public String getAdAppIds() {
        return getString("adAppIds", "");
    }

    /** The ad configuration of the app's build parameters, or null before they came. */
    public com.dormevio.zhiyue.android.api.model.meta.AdConfig getAdConfig() {
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppConfig().getAdConfig();
    }

    /** The app's name, as its configuration gives it. */
    public String getAppName() {
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppConfig().getAppName();
    }

    /** Whether the guide of the ticket creation screen has been shown once. */
    public boolean isTicketCreateGuideShown() {
        return getBoolean("ticketCreateGuideShown", false);
    }

    public void markTicketCreateGuideShown() {
        setBoolean("ticketCreateGuideShown", true);
    }

    /** The region (city) the user chose in the city picker, or "" before one is chosen. */
    public String getSelectedRegion() {
        return getCityName();
    }

    /** The kind of app this install is (the app configuration's type; 4 is the expo app). */
    public int getAppType() {
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppType();
    }

    // ---- posting

    /** The id of the last picture the user posted (the posters keep it per user). */
    public void saveLastImageId(String userId, long imageId) {
        setLong("lastImageId." + userId, imageId);
    }

    /** The splash picture the app keeps. */
    public SplashSettings getSplashSettings() {
        return new SplashSettings(this);
    }

    /** The identity (a post's "identify" item) the user last posted under in a column, or "". */
    public String getIdentifyItem(String clipId, String userId) {
        return getString("identifyItem_" + clipId + "_" + userId, "");
    }

    public void saveIdentifyItem(String clipId, String userId, String item) {
        setString("identifyItem_" + clipId + "_" + userId, item);
    }

    // ---- the personal page: the city (each city is an app of its own) its events name
    public String getCityId() {
        return getAppId();
    }

    /** Screens wider than this (pixels) show the photo gallery's pictures at full width rather than in three columns. */
    public int getWidthThreshold() {
        return getInt("widthThreshold", 720);
    }

    // ---- main lists: when a main list was last refreshed (by its update-time name), kept as JSON
    public void setLastUpdateTime(com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime lastUpdateTime) {
        try {
            setString("lastUpdateTime_" + lastUpdateTime.getName(), lastUpdateTime.toJsonString());
        } catch (Exception e) {
            // an entry that can't be written leaves the stored one
        }
    }
}
