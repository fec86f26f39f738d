/*
 * Supplies app configuration by checking three sources in turn: the runtime map and fields of a
 * BuildParam fetched from the model, then string resources and assets when useLocalResources is
 * set, then fixed defaults. loadBuildParam fetches the BuildParam on first use and caches it in
 * the shared buildParam field. Almost every getter goes through it, so the first such call does
 * the fetch and later calls reuse the cached object. Runtime and resource strings are parsed by
 * getIntegerRuntime and getIntegerResource, which turn missing or unparseable values into null so
 * callers can fall through to the next source. A model given to setModel only matters while no
 * BuildParam is cached, because a cached one is never replaced or cleared.
 */
package app.config;

import android.content.Context;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.AdConfig;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.BuildFlags;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import json.JsonParser;

/**
 * 应用配置参数，从构建参数或APK资源中读取
 */
public class AppParams {

    /**
     * Source of every string-resource lookup; assets are read through the context passed to
     * loadColumns and getIntro instead.
     */
    public final Context context;
    /**
     * Starts false, so until setUseLocalResources(true) the getters that check it skip resources
     * and go from the build param straight to their default.
     */
    public boolean useLocalResources;

    /**
     * Cache filled by loadBuildParam; it stays null until a fetch succeeds, so each lookup retries
     * the fetch while it is null.
     */
    public BuildParam buildParam;
    /**
     * The source loadBuildParam fetches from; with a null model no fetch is attempted and
     * build-param lookups fall back.
     */
    public ZhiyueModel model;

    /**
     * True only when the runtime "hnav" parses to 1 or 2; a missing map, a missing key or a
     * non-numeric value (whose parse exception is swallowed) gives false. Example: "2" gives true,
     * "3" gives false, "x" gives false.
     */
    public static boolean isHnavParamEnabled(final BuildParam buildParam) {
        boolean result = false;
        if (buildParam != null && buildParam.getRuntime() != null) {
            String hnav = buildParam.getRuntime().get("hnav");
            if (hnav != null) {
                try {
                    Integer hnavType = new Integer(Integer.parseInt(hnav));
                    if (hnavType.intValue() == 1 || hnavType.intValue() == 2) {
                        result = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * True only when navi is 1 and hnav is not enabled, because navi is read only when
     * isHnavParamEnabled is false. Example: hnav "1" with navi "1" gives false; no hnav with navi
     * "1" gives true. A navi of "2" is recognised but still gives false, and a non-numeric navi is
     * printed and treated as 0.
     */
    public static boolean isNaviEnabled(BuildParam buildParam) {
        boolean result = false;
        if (buildParam != null && buildParam.getRuntime() != null) {
            int navi = 0;
            if (!isHnavParamEnabled(buildParam)) {
                String naviValue = buildParam.getRuntime().get("navi");
                if (naviValue != null) {
                    try {
                        switch (Integer.parseInt(naviValue)) {
                            case 1:
                                navi = 1;
                                break;
                            case 2:
                                navi = 2;
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (navi == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Leaves buildParam null so the first lookup does the fetch; the log records the model's app
     * id, or NULL.
     */
    public AppParams(Context context, ZhiyueModel model) {
        this.context = context;
        this.model = model;
        this.buildParam = null;
        Logger.debug("AppParams", ZhiyueApplication.logPrefix() + ": " + this + " at Thread " + Thread.currentThread() + " init appParams " + (model == null ? "NULL" : model.getAppId()));
    }

    /**
     * Read whether or not local resources are on; blank or the string "null" in any case counts as
     * unset, and the failure path returns "" rather than null.
     */
    public String getMiPushAppKey() {
        String str = this.context.getString(R.string.mi_appKey);
        if (StringUtils.isNotBlank(str) && !str.equalsIgnoreCase("null")) {
            Logger.info("AppParams", "get MiPushAppKey from strings file");
            return str;
        }
        Logger.info("AppParams", "get MiPushAppKey is fail ");
        return "";
    }

    /**
     * Always yields 2, so isDrawerNav, which tests for 1, always returns false.
     */
    public int getNavType() {
        Logger.debug("AppParams", "MainActivityFactory getNavType NAV_TYPE_MENU ");
        return Integer.parseInt("2");
    }

    /**
     * Null when no build param or runtime map is available; otherwise the raw value, which is
     * itself null if the key is absent. The other raw runtime getters below follow the same guard.
     */
    public String getPreloadClose() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("preload_close");
    }

    public String getPreloadMobileSwitch() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("preload_mobile_switch");
    }

    public String getPrivacyChildrenUrl() {
        return getRuntimeValue("privacy_children_url");
    }

    public String getPrivacyUrl() {
        return getRuntimeValue("privacy_url");
    }

    /**
     * Returns the resource string even when it is blank, and null when local resources are off;
     * the runtime map is not consulted.
     */
    public String getPushKey() {
        String str = null;
        if (this.useLocalResources) {
            str = this.context.getString(R.string.pushKey);
            if (StringUtils.isNotBlank(str)) {
                return str;
            }
        }
        return str;
    }

    /**
     * A missing or blank build-param QR falls back to the qr resource, which is read even when
     * useLocalResources is false.
     */
    public String getQr() {
        BuildParam loadBuildParam = loadBuildParam();
        String qr = loadBuildParam != null ? loadBuildParam.getQr() : null;
        return StringUtils.isBlank(qr) ? this.context.getString(R.string.qr) : qr;
    }

    /**
     * Null-safe path into the runtime map: null when there is no build param, no map or no such
     * key. Most single-key getters delegate here.
     */
    public final String getRuntimeValue(String str) {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            Map<String, String> runtime = loadBuildParam.getRuntime();
            if (runtime != null) {
                return runtime.get(str);
            }
        }
        return null;
    }

    /**
     * Order: a non-blank runtime "secret", then the secret resource when local resources are on,
     * then "". A resource that is blank or exactly "null" also yields ""; this check is
     * case-sensitive, unlike the one in getMiPushAppKey.
     */
    public String getSecret() {
        String runtimeValue = getRuntimeValue("secret");
        if (StringUtils.isNotBlank(runtimeValue)) {
            return runtimeValue;
        }
        if (this.useLocalResources) {
            String str = this.context.getString(R.string.secret);
            if (!(StringUtils.isNotBlank(str) && !str.equals("null"))) {
                return "";
            }
            return str;
        }
        return "";
    }

    public String getTtAdStartup() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("tt_ad_startup");
    }

    public String getTrace() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("trace");
    }

    /**
     * Unlike most raw getters, returns "" rather than null when there is no runtime map, but still
     * null when the map lacks the key.
     */
    public String getCodePhone() {
        return (loadBuildParam() == null || loadBuildParam().getRuntime() == null) ? "" : loadBuildParam().getRuntime().get("codePhone");
    }


    public String getVoiceCode() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("voiceCode");
    }

    public String getVoiceMsg() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("voiceMsg");
    }

    /**
     * With BuildFlags.useFixedWxKey set, a constant is returned and the resource is never read;
     * otherwise a blank or "null" resource gives null rather than "".
     */
    public String getWxKey() {
        if (BuildFlags.useFixedWxKey) {
            return "YOUR_WX_APP_ID";
        }
        String str = this.context.getString(R.string.wxkey);
        if (StringUtils.isNotBlank(str) && !str.equals("null")) {
            Logger.debug("AppParams", "configParam wxKey = " + str);
            return str;
        }
        Logger.debug("AppParams", "wxKey is null");
        return null;
    }

    /**
     * A parsed runtime value decides alone, even when it is neither 1 nor 2 (a runtime 3 gives
     * false without checking resources). Resources are consulted only when the runtime value is
     * missing or unparseable.
     */
    public boolean isHnavEnabled() {
        Integer intRuntime = getIntegerRuntime("hnav");
        boolean z = false;
        if (intRuntime != null) {
            if (intRuntime.intValue() == 1 || intRuntime.intValue() == 2) {
                z = true;
            }
            return z;
        } else if (!this.useLocalResources) {
            return false;
        } else {
            Integer intResource = getIntegerResource(R.string.hnav);
            if (intResource.intValue() == 1 || intResource.intValue() == 2) {
                z = true;
            }
            return z;
        }
    }

    /**
     * With a build param, full must equal 1; without one, the full resource must read "true" in
     * any case.
     */
    public boolean isFullScreen() {
        BuildParam loadBuildParam = loadBuildParam();
        boolean z = false;
        if (loadBuildParam != null) {
            if (loadBuildParam.getFull() == 1) {
                z = true;
            }
            return z;
        } else if (this.useLocalResources) {
            return getBooleanResource(R.string.full);
        } else {
            return false;
        }
    }

    /**
     * Same runtime-then-resource order as isHnavEnabled, but only 1 enables: a runtime "0" gives
     * false even if the resource says 1.
     */
    public boolean isOrderEnabled() {
        Integer intRuntime = getIntegerRuntime("order");
        boolean z = false;
        if (intRuntime != null) {
            if (intRuntime.intValue() == 1) {
                z = true;
            }
            return z;
        } else if (this.useLocalResources && getIntegerResource(R.string.order).intValue() == 1) {
            z = true;
        }
        return z;
    }

    /**
     * True only for the exact runtime string "1" under overseaApp.
     */
    public boolean isOverseaApp() {
        return (loadBuildParam() == null || loadBuildParam().getRuntime() == null || !StringUtils.isEqual(loadBuildParam().getRuntime().get("overseaApp"), "1")) ? false : true;
    }

    /**
     * A loaded build param wins even if its name is null; otherwise the app_name resource, or "".
     */
    public String getAppName() {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            return loadBuildParam.getName();
        }
        return this.useLocalResources ? this.context.getString(com.qq.e.R.string.app_name) : "";
    }

    /**
     * No resource fallback: only a runtime "pay" that parses to 1 enables payment.
     */
    public boolean isPayEnabled() {
        Integer intRuntime = getIntegerRuntime("pay");
        return intRuntime != null && intRuntime.intValue() == 1;
    }

    /**
     * Any value below 6, including negatives, is accepted at each level, and 6 or more falls
     * through. Example: build-param type 7 with resource "3" gives 3; type 7 with resource "8"
     * gives 2. The resource must hold a decimal integer, since Integer.parseInt throws otherwise.
     */
    public int getAppType() {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            int appType = loadBuildParam.getAppType();
            if (appType < 6) {
                return appType;
            }
        }
        if (this.useLocalResources) {
            int parseInt = Integer.parseInt(this.context.getString(R.string.app_type));
            if (parseInt < 6) {
                return parseInt;
            }
        }
        return 2;
    }

    /**
     * Same shape as isOrderEnabled, for the runtime and resource region flag.
     */
    public boolean isRegionEnabled() {
        Integer intRuntime = getIntegerRuntime("region");
        boolean z = false;
        if (intRuntime != null) {
            if (intRuntime.intValue() == 1) {
                z = true;
            }
            return z;
        } else if (this.useLocalResources && getIntegerResource(R.string.region).intValue() == 1) {
            z = true;
        }
        return z;
    }

    /**
     * getRuntimeValue runs first and so triggers the load. The resource replaces the runtime value
     * only when local resources are on and loading left buildParam null. Mapping: blank or "null"
     * gives 1, "0" gives 0, "2" gives 2, and anything else (such as "5") gives 1.
     */
    public int getShareStat() {
        String runtimeValue = getRuntimeValue("share");
        if (this.useLocalResources && this.buildParam == null) {
            runtimeValue = this.context.getString(R.string.article_share_stat);
        }
        return (StringUtils.isBlank(runtimeValue) || runtimeValue.equals("null")) ? 1 : runtimeValue.equals("0") ? 0 : runtimeValue.equals("2") ? 2 : 1;
    }

    /**
     * Fetches lazily and caches the result. A null result or an exception leaves buildParam null,
     * so the next call fetches again; once non-null it is returned without further fetches.
     * Exceptions are logged at debug level and swallowed, so callers only ever see null.
     */
    public final BuildParam loadBuildParam() {
        if (this.buildParam == null && this.model != null) {
            try {
                this.buildParam = this.model.fetchLocalBuildParam();
                if (this.buildParam == null) {
                    Logger.info("AppParams", ZhiyueApplication.logPrefix() + ": " + this + " error fetch local build param " + this.model.getAppId());
                } else {
                    Logger.info("AppParams", ZhiyueApplication.logPrefix() + ": " + this + " success fetch local build param " + this.model.getAppId());
                }
            } catch (Exception e) {
                Logger.debug("AppParams", "getLocalBuildParam() " + e.getMessage());
            }
        }
        return this.buildParam;
    }

    /**
     * Defaults to true when neither a build param nor local resources are available; with a build
     * param, only ad == 1 enables.
     */
    public boolean isAdEnabled() {
        BuildParam loadBuildParam = loadBuildParam();
        boolean z = true;
        if (loadBuildParam != null) {
            if (loadBuildParam.getAd() != 1) {
                z = false;
            }
            return z;
        } else if (this.useLocalResources) {
            return getBooleanResource(R.string.need_ad);
        } else {
            return true;
        }
    }

    /**
     * Any non-zero value shows the location; with no usable runtime value and no parseable
     * resource it defaults to true.
     */
    public boolean isShowLocation() {
        Integer intRuntime = getIntegerRuntime("showLoc");
        if (intRuntime != null) {
            return intRuntime.intValue() != 0;
        } else if (this.useLocalResources) {
            Integer intResource = getIntegerResource(R.string.showLoc);
            if (intResource != null) {
                return intResource.intValue() != 0;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Reads the asset raw/columns as UTF-8 JSON and parses it into a ClipMeta list. Returns null
     * when local resources are off, when opening or reading fails, or when parsing throws; on each
     * path the stream is closed before parsing.
     */
    public List<ClipMeta> loadColumns(Context context2) {
        List<ClipMeta> list = null;
        if (this.useLocalResources) {
            InputStream inputStream = null;
            String str = null;
            try {
                inputStream = context2.getAssets().open("raw/columns");
                str = StreamUtils.readString(inputStream, "UTF-8");
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                // Throwables other than IOException are rethrown after the stream is closed.
                throw th;
            }
            if (str != null) {
                try {
                    list = JsonParser.parseList(str, ClipMeta.class);
                } catch (DataParserException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Reads the buildParam field directly instead of calling loadBuildParam. Before anything has
     * triggered a load it therefore falls back to the list_style resource (true only for "0"), or
     * to true.
     */
    public boolean isListStyleDefault() {
        if (this.buildParam != null) {
            return this.buildParam.getListStyle() == 0;
        } else if (this.useLocalResources) {
            String string = this.context.getString(R.string.list_style);
            return string != null && string.equalsIgnoreCase("0");
        } else {
            return true;
        }
    }

    public boolean isDefaultShare() {
        BuildParam loadBuildParam = loadBuildParam();
        boolean z = false;
        if (loadBuildParam != null) {
            if (loadBuildParam.getDefaultShare() == 1) {
                z = true;
            }
            return z;
        } else if (this.useLocalResources) {
            return getBooleanResource(R.string.autoshare);
        } else {
            return false;
        }
    }

    /**
     * A missing or blank "sms" gives true; a present value gives true only when it is exactly "0".
     * Example: "0" gives true, "1" gives false.
     */
    public boolean isSmsEnabled() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null || StringUtils.isBlank(loadBuildParam().getRuntime().get("sms"))) {
            return true;
        }
        return StringUtils.isEqual(loadBuildParam().getRuntime().get("sms"), "0");
    }

    /**
     * The build param's intro is returned as is, even if null; otherwise raw/about.txt is read as
     * UTF-8, or "" is returned if reading fails. The finally block closes the stream after the
     * text has been read.
     */
    public String getIntro(Context context2) {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            return loadBuildParam.getIntro();
        }
        if (this.useLocalResources) {
            InputStream inputStream = null;
            try {
                inputStream = context2.getAssets().open("raw/about.txt");
                return StreamUtils.readString(inputStream, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Read regardless of useLocalResources; blank or "null" in any case gives "".
     */
    public String getQqKey() {
        String str = this.context.getString(R.string.qqkey);
        return (!StringUtils.isNotBlank(str) || str.equalsIgnoreCase("null")) ? "" : str;
    }


    /**
     * No resource fallback: null while no build param has loaded.
     */
    public AdConfig getAdConfig() {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            return loadBuildParam.getAdConfig();
        }
        return null;
    }

    /**
     * A missing or blank "ad" gives 1, "0" gives 0, "1" gives 1, and any other non-blank value,
     * such as "3", gives 2.
     */
    public int getAdType() {
        if (loadBuildParam() != null && loadBuildParam().getRuntime() != null) {
            if (!StringUtils.isBlank(loadBuildParam().getRuntime().get("ad"))) {
                String str = loadBuildParam().getRuntime().get("ad");
                if (str.equals("0")) {
                    return 0;
                }
                return str.equals("1") ? 1 : 2;
            }
        }
        return 1;
    }

    public String getAddr() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("addr");
    }

    /**
     * Does not clear buildParam, so the new model is used only if no build param is cached yet.
     */
    public void setModel(ZhiyueModel model2) {
        this.model = model2;
        Logger.debug("AppParams", this + " set model appParams " + (model2 == null ? "NULL" : model2.getAppId()));
    }

    public String getAmapApiKey() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return null;
        }
        return loadBuildParam().getRuntime().get("amapApiKeyAndroid");
    }

    /**
     * The runtime value is inverted: "0" means true and any other parsed value false. The resource
     * path instead needs the string "true".
     */
    public boolean isShowNoteUser() {
        Integer intRuntime = getIntegerRuntime("shownoteuser");
        boolean z = false;
        if (intRuntime != null) {
            if (intRuntime.intValue() == 0) {
                z = true;
            }
            return z;
        } else if (this.useLocalResources) {
            return getBooleanResource(R.string.shownoteuser);
        } else {
            return false;
        }
    }

    /**
     * Same order as getSecret, except that the "null" check here ignores case.
     */
    public String getBarUrl() {
        String runtimeValue = getRuntimeValue("barURL");
        if (StringUtils.isNotBlank(runtimeValue)) {
            return runtimeValue;
        }
        if (this.useLocalResources) {
            String str = this.context.getString(R.string.barUrl);
            if (!StringUtils.isNotBlank(str) || str.equalsIgnoreCase("null")) {
                return "";
            }
            return str;
        }
        return "";
    }

    /**
     * Build-param styles 0 to 9 pass through; any other value falls to the list_style resource,
     * whose "0" to "9" map the same way, and everything else ends at 1. Example: build param 12
     * with resource "4" gives 4; with resources off it gives 1.
     */
    public int getListStyle() {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            switch (loadBuildParam.getListStyle()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                case 9:
                    return 9;
            }
        }
        if (this.useLocalResources) {
            String string = this.context.getString(R.string.list_style);
            if (string.equalsIgnoreCase("0")) {
                return 0;
            }
            if (string.equalsIgnoreCase("1")) {
                return 1;
            }
            if (string.equalsIgnoreCase("2")) {
                return 2;
            }
            if (string.equalsIgnoreCase("3")) {
                return 3;
            }
            if (string.equalsIgnoreCase("4")) {
                return 4;
            }
            if (string.equalsIgnoreCase("5")) {
                return 5;
            }
            if (string.equalsIgnoreCase("6")) {
                return 6;
            }
            if (string.equalsIgnoreCase("7")) {
                return 7;
            }
            if (string.equalsIgnoreCase("8")) {
                return 8;
            }
            if (string.equalsIgnoreCase("9")) {
                return 9;
            }
        }
        return 1;
    }

    /**
     * True only for "true" in any case; every other string, including "1", is false.
     */
    public final boolean getBooleanResource(int i) {
        return this.context.getString(i).equalsIgnoreCase("true");
    }

    /**
     * Unlike isHnavEnabled, returns the raw number, so 3 comes back as 3; it falls back to the
     * resource, then to 0.
     */
    public int getHnavType() {
        Integer intRuntime = getIntegerRuntime("hnav");
        if (intRuntime != null) {
            return intRuntime.intValue();
        }
        if (this.useLocalResources) {
            return getIntegerResource(R.string.hnav).intValue();
        }
        return 0;
    }

    /**
     * A null or blank build-param theme and a blank resource both end at "blue_shq"; once a build
     * param is loaded, the theme resource is not read.
     */
    public String getTheme() {
        BuildParam loadBuildParam = loadBuildParam();
        String theme = loadBuildParam != null ? loadBuildParam.getTheme() : this.useLocalResources ? this.context.getString(R.string.theme) : "blue_shq";
        return StringUtils.isBlank(theme) ? "blue_shq" : theme;
    }

    public String getHuaweiAppId() {
        String string = this.context.getString(R.string.huawei_appId);
        if (StringUtils.isNotBlank(string) && !string.equalsIgnoreCase("null")) {
            Logger.info("AppParams", "get HWPushAppId from configs file");
            return string;
        }
        Logger.info("AppParams", "get MiPushAppKey is fail ");
        return "";
    }

    /**
     * No resource fallback: "" without a build param, otherwise the build param's value, which may
     * be null.
     */
    public String getIcon() {
        BuildParam loadBuildParam = loadBuildParam();
        if (loadBuildParam != null) {
            return loadBuildParam.getIcon();
        }
        return "";
    }

    /**
     * Defaults to true, like isAdEnabled; with a build param, only userUpload == 1 enables.
     */
    public boolean isUserUploadEnabled() {
        BuildParam loadBuildParam = loadBuildParam();
        boolean z = true;
        if (loadBuildParam != null) {
            if (loadBuildParam.getUserUpload() != 1) {
                z = false;
            }
            return z;
        } else if (this.useLocalResources) {
            return getBooleanResource(R.string.user_upload);
        } else {
            return true;
        }
    }

    /**
     * Blank values, as well as missing ones, are returned as null.
     */
    public String getIcp() {
        String runtimeValue = getRuntimeValue("icp");
        if (StringUtils.isBlank(runtimeValue)) {
            return null;
        }
        return runtimeValue;
    }

    /**
     * The exact string "null" and non-numeric text both give null; Integer.valueOf does not trim,
     * so " 1" also gives null.
     */
    public final Integer getIntegerResource(int i) {
        String string = this.context.getString(i);
        if (string.equals("null")) {
            return null;
        }
        try {
            return Integer.valueOf(string);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key and unparseable text both give null, which callers treat as absent and use to
     * fall back. Example: "1" gives 1, "yes" gives null.
     */
    public final Integer getIntegerRuntime(String str) {
        String runtimeValue = getRuntimeValue(str);
        if (runtimeValue != null) {
            try {
                return Integer.valueOf(runtimeValue);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Null when local resources are off or the resource is exactly "null"; a blank resource string
     * is returned unchanged.
     */
    public String getJgAppKey() {
        String str = this.useLocalResources ? this.context.getString(R.string.jg_appKey) : null;
        if (StringUtils.isNotBlank(str)) {
            if (StringUtils.isEqual("null", str)) {
                str = null;
            }
        }
        return str;
    }

    public String getKf() {
        if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
            return "";
        }
        return loadBuildParam().getRuntime().get("kf");
    }

    /**
     * Needs a non-blank value that parses to 1; a non-numeric value is caught, logged as an error,
     * and gives false.
     */
    public boolean isLoginWindow() {
        boolean z = false;
        try {
            if (loadBuildParam() == null || loadBuildParam().getRuntime() == null) {
                return false;
            }
            String str = loadBuildParam().getRuntime().get("loginWindow");
            if (!StringUtils.isNotBlank(str)) {
                return false;
            }
            Logger.debug("AppParams", "loginWindow : " + str);
            if (Integer.valueOf(str).intValue() == 1) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            Logger.error("AppParams", "getLoginWindow  error ", e);
            return false;
        }
    }

    public boolean isDrawerNav() {
        return getNavType() == 1;
    }

    public String getOppoAppKey() {
        return this.context.getString(R.string.oppoAppKey);
    }

    public String getOppoAppSecret() {
        return this.context.getString(R.string.oppoAppSecret);
    }

    /**
     * Requires that a build param with a runtime map can be loaded, since the result of
     * loadBuildParam is dereferenced directly.
     */
    public String getRuntimeParam(String str) {
        return loadBuildParam().getRuntime().get(str);
    }

    /**
     * These three flags are fixed answers, independent of the build param and resources.
     */
    public boolean isCustomEnabled() {
        return true;
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public void setUseLocalResources(boolean z) {
        this.useLocalResources = z;
    }

    /**
     * Read directly from resources, independent of useLocalResources, as are the vendor push ids
     * and keys around it.
     */
    public String getHost() {
        return this.context.getString(R.string.host);
    }

    /**
     * Triggers the fetch early so later getters find the cached build param; a failed fetch is
     * still retried by later calls.
     */
    public void preloadBuildParam() {
        loadBuildParam();
    }

    public String getVivoAppId() {
        return this.context.getString(R.string.vivo_app_id);
    }

    public String getVivoAppKey() {
        return this.context.getString(R.string.vivo_app_key);
    }


    public String getMpUrl() {
        return getRuntimeValue("mp_url");
    }

    public String getMiPushAppId() {
        String str = this.context.getString(R.string.mi_appId);
        if (StringUtils.isNotBlank(str) && !str.equalsIgnoreCase("null")) {
            Logger.info("AppParams", "get MiPushAppId from strings file");
            return str;
        }
        Logger.info("AppParams", "get MiPushAppId is fail ");
        return "";
    }

    public String getFenroniaAndroid() {
        return this.context.getString(R.string.fenroniaAndroid);
    }

    public String getHonorPushId() {
        return this.context.getString(R.string.honorPushId);
    }

    // The build param's runtime values that AppContext reads under these names.
    public String getServerUrls() {
        return getRuntimeValue("serverUrls");
    }

    public String getCutt() {
        return getRuntimeValue("cutt");
    }

    public String getQrName() {
        return getRuntimeValue("qrName");
    }

    public String getKl() {
        return getRuntimeValue("kl");
    }

    public String getExtraInfo() {
        return getRuntimeValue("extraInfo");
    }

    /**
     * On only for the exact runtime string "1".
     */
    public boolean isSwitchOn() {
        return StringUtils.isEqual(getRuntimeValue("switch"), "1");
    }

    /** Whether a new version is installed without asking: the flag that AppContext.isUpdatable reads. */
    public boolean isAutoUpdateEnabled() {
        // Delegates to isOrderEnabled, so the runtime "order" value and its resource fallback
        // decide this flag too.
        return isOrderEnabled();
    }

    public String getName() {
        // Alias of getAppName, so it follows the same build-param-then-resource order.
        return getAppName();
    }

    /** The client version that requests carry ("cv"). */
    public String getClientVersion() {
        return context.getString(R.string.cuttversion);
    }

    /** The video preloading settings (runtime "preload_close" and "preload_mobile_switch"). */
    public VideoPreloadConfig getVideoPreloadConfig() {
        return new VideoPreloadConfig(getPreloadClose(), getPreloadMobileSwitch());
    }

    /** The name a share says it comes from: the app's name. */
    public String getShareSource() {
        return getAppName();
    }

    /** Whether the app shows pages as popups (FullscreenWebviewActivity): on unless the runtime "popup" is 0. */
    public boolean isPopupEnabled() {
        Integer intRuntime = getIntegerRuntime("popup");
        return intRuntime == null || intRuntime.intValue() != 0;
    }

    /** The id of the city the app serves (its runtime setting "cityId"), as reports name it. */
    public String getCityId() {
        return getRuntimeValue("cityId");
    }
}
