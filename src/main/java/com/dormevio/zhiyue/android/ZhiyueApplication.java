package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SystemManagers;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.service.NotifyService;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.intelspace.library.EdenApi;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

import activitystack.ActivityStack;
import app.config.AppContext;
import app.api.ApiEndpoints;
import app.config.AppParams;
import app.util.DeviceInfo;

import cn.dorvavia.R;
import draft.DraftManager;

/**
 * The application class that the manifest names: the app's singleton, its start-up, and the
 * in-process broadcasts that screens and web pages exchange.
 */
public class ZhiyueApplication extends Application {
    private static ZhiyueApplication instance;

    /** The build's flavor (the "app" string resource); "102" turns on WeChat pay. */
    public static String appCode = "";
    public static long splashAdLoadedTime;

    /** Raised by AppContext once its background start-up has finished. */
    public final AtomicInteger atomicCount = new AtomicInteger();
    public final AtomicInteger initState = new AtomicInteger();
    public final AtomicInteger initRequestCount = new AtomicInteger();
    public final AtomicInteger initDoneCount = new AtomicInteger();
    public final AtomicInteger initRequests = initRequestCount;
    public final AtomicInteger initCompleted = initDoneCount;
    public int appType;

    private AppContext appContext;
    private Handler miPushHandler;
    private boolean needCommitPushToken = true;

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public static ZhiyueApplication getApplication() {
        return instance;
    }

    public static ZhiyueApplication getApp() {
        return instance;
    }

    public static String logPrefix() {
        return "ZhiyueApplication@" + (instance == null ? "null" : Integer.toHexString(System.identityHashCode(instance)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appCode = getString(R.string.app);
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        appContext = new AppContext(this, appCode, getString(R.string.channel), null);
        appContext.onCreateApp();
        app.core.AppBootstrap.initApp(this);
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public AppContext getContext() {
        return appContext;
    }

    public ZhiyueModel getZhiyueModel() {
        return appContext.getZhiyueModel();
    }

    public UserSettings getUserSettings() {
        return appContext.getUserSettings();
    }

    public AppParams getAppConfig() {
        return appContext.getAppConfig();
    }

    public DeviceInfo getDeviceInfo() {
        return appContext.getDeviceInfo();
    }

    public DraftManager getDraftManager() {
        return appContext.getDraftManager();
    }

    public String getAppName() {
        return appContext.getAppName();
    }

    public String getAppId() {
        return appContext.getAppId();
    }

    public String getSerialNumber() {
        return appContext.getSerialNumber();
    }

    public String getAppMeta() {
        return appContext.getAppMeta();
    }

    public int getVersionCode() {
        return appContext.getVersionCode();
    }

    public String getDeviceIdOrUpdate() {
        return appContext.getDeviceIdOrUpdate();
    }

    public int getAppType() {
        return appContext.getAppType();
    }

    /** The model under the other names its callers use (getModel, getApi, getLiveApi, getUserContext). */
    public ZhiyueModel getModel() {
        return getZhiyueModel();
    }

    public ZhiyueModel getApi() {
        return getZhiyueModel();
    }

    public ZhiyueModel getLiveApi() {
        return getZhiyueModel();
    }

    public ZhiyueModel getUserContext() {
        return getZhiyueModel();
    }

    public UserManager getUserManager() {
        return getZhiyueModel().getUserManager();
    }

    public SystemManagers getSystemManagers() {
        return getZhiyueModel().getSystemManagers();
    }

    /** The WeChat app id. */
    public String getWxAppId() {
        return getAppConfig().getWxKey();
    }

    public NotifyService getNotifyService() {
        return appContext.getNetworkService();
    }

    /**
     * Whether the user has agreed to the privacy policy (kept across starts). Until then the app
     * reads no device identifiers and AppContext skips its background start-up.
     */
    public boolean isPrivacyAgreed() {
        return getSharedPreferences("zhiyue_app", MODE_PRIVATE).getBoolean("privacy_agreed", false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        getSharedPreferences("zhiyue_app", MODE_PRIVATE).edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public boolean canAccessPrivateData() {
        return isPrivacyAgreed();
    }

    /** AppContext has read the app's data (settings, model) in the background. */
    public void onAppDataReady() {
        initState.incrementAndGet();
    }

    /** AppContext's background start-up has finished (atomicCount was raised just before). */
    public void onBackgroundInitFinished() {
        initDoneCount.incrementAndGet();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public DisplayMetrics getScreenInfo() {
        return getDisplayMetrics();
    }

    public int getDisplayWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return getDisplayWidth();
    }

    public int getScreenHeight() {
        return getDisplayHeight();
    }

    /** Takes the pushes that MiPushBroadcastReceiver hands over (a PushVO in JSON) on to the NotifyService, as tapped. */
    public synchronized Handler getMiPushHandler() {
        if (miPushHandler == null) {
            miPushHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    final String payload = (String) msg.obj;
                    getNotifyService().processPush(new NotifyService.PushEventCallback() {
                        @Override
                        public String prepare() {
                            return payload;
                        }

                        @Override
                        public String pushType() {
                            return "mi";
                        }
                    }, true);
                }
            };
        }
        return miPushHandler;
    }

    public void setNeedCommitPushToken(boolean needCommitPushToken) {
        this.needCommitPushToken = needCommitPushToken;
    }

    public boolean isNeedCommitPushToken() {
        return needCommitPushToken;
    }

    public void exitApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /** Receives the in-process broadcasts sent under action (pop_&lt;clipId&gt;, commitClips, ...). */
    public void registerLocalReceiver(String action, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(action));
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /** A web page's event (EventObserverJsApi) as an in-process broadcast with the bundle as extras. */
    public void registerEventReceiver(String event, BroadcastReceiver receiver) {
        registerLocalReceiver(event, receiver);
    }

    public void unregisterEventReceiver(BroadcastReceiver receiver) {
        unregisterLocalReceiver(receiver);
    }

    public void sendEvent(String event, Bundle data) {
        Intent intent = new Intent(event);
        if (data != null) {
            intent.putExtras(data);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** The app's settings: the same store as the user settings. */
    public UserSettings getAppSettings() {
        return getUserSettings();
    }

    /** The id this install sends as clientId: the device id. */
    public String getClientId() {
        return getDeviceIdOrUpdate();
    }

    public boolean isAppContextReady() {
        return appContext != null && appContext.getZhiyueModel() != null;
    }

    /** Moves the app to another city (app id): a new AppContext is built for it; message, if any, is shown. */
    public void switchApp(String appId, String serialNumber) {
        switchApp(appId, serialNumber, null);
    }

    public void switchApp(String appId, String serialNumber, String message) {
        getUserSettings().setAppId(appId);
        if (appContext != null) {
            appContext.release();
        }
        appContext = new AppContext(this, appCode, getString(R.string.channel), null);
        appContext.onCreateApp();
        if (message != null && !message.isEmpty()) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private com.dormevio.zhiyue.android.view.activity.vip.VipPopup vipPopup;

    /** The sign-in prompt showing over a screen, if one is. */
    public com.dormevio.zhiyue.android.view.activity.vip.VipPopup getVipPopup() {
        return vipPopup;
    }

    // ---- members the IM, push and lock code calls (im)

    private static EdenApi edenApi;

    /** The door-lock SDK, made on first use. */
    public static synchronized EdenApi getEdenApi() {
        if (edenApi == null) {
            edenApi = new EdenApi(getInstance());
        }
        return edenApi;
    }

    /** The headers the chat's web messages are loaded with: the signed-in session's (see {@link #getHeaders()}). */
    public Map<String, String> localApiBaseUrl() {
        return getHeaders();
    }

    /** The app's configuration under the name the ad screens use (its ad config). */
    public AppParams getAdSettings() {
        return getAppConfig();
    }

    /** The device (display, network, folders) under the name its callers use. */
    public DeviceInfo getSystemManager() {
        return getDeviceInfo();
    }

    /** The image loader; it also turns an image id into its address. */
    public ImageFetcher getImageFetcher() {
        return appContext.getBitmapManagerRef();
    }

    public ImageFetcher getImageUrlResolver() {
        return getImageFetcher();
    }

    /** The signed-in session's headers, which the app's web pages are loaded with. */
    public Map<String, String> getHeaders() {
        return appContext.getAuthMap();
    }

    /** The kept settings under the name the self-start warning reads them by. */
    public UserSettings getOaidValue() {
        return getUserSettings();
    }

    /** The city the app serves (each app serves one city, under its name): the city picker's start when the user chose none. */
    public String getDefaultCity() {
        return getAppName();
    }

    /** The door locks the unlock service met lately. */
    public com.dormevio.zhiyue.android.service.UnlockManager getUnlockManager() {
        return new com.dormevio.zhiyue.android.service.UnlockManager(getUserSettings());
    }

    // ---- members the city pickers and the dialog screen call (home)

    private final Map<String, permission.PermissionCallback> permissionCallbacks = new java.util.concurrent.ConcurrentHashMap<>();

    /** The app's version as users see it. */
    public String getAppVersion() {
        return getDeviceInfo().getAppVersion();
    }

    /** What a first start-up runs once the city's start-up data came: the outside SDKs. */
    public app.sdk.SdkInitializer getAppInitializer() {
        return app.sdk.SdkInitializer.getInstance();
    }

    public boolean hasAppContext() {
        return isAppContextReady();
    }

    /** switchApp under the names the city picker calls. */
    public void changeApp(String appId, String serialNumber) {
        switchApp(appId, serialNumber);
    }

    public void changeAppWithMessage(String appId, String serialNumber, String message) {
        switchApp(appId, serialNumber, message);
    }

    /** A permission request's callback, kept under the permission's name while its dialog screen asks. */
    public void putPermissionCallback(String permission, permission.PermissionCallback callback) {
        if (callback == null) {
            permissionCallbacks.remove(permission);
        } else {
            permissionCallbacks.put(permission, callback);
        }
    }

    public permission.PermissionCallback getPermissionCallback(String permission) {
        return permissionCallbacks.get(permission);
    }

    /** Whether the app's links open in its own web page screen (else in the system's browser). */
    public boolean useInAppBrowser() {
        return true;
    }

    /** The device's display facts (another name of {@link #getSystemManager()}). */
    public DeviceInfo getDisplayHelper() {
        return getSystemManager();
    }

    /** The app's own region: the address its build parameters give ("addr"). */
    public String getDefaultRegion() {
        return getAppConfig().getAddr();
    }

    /** The signed-in user's IM token, as the server last issued it, or null. */
    public String getRongToken() {
        return getUserSettings().getString("rongToken_" + getZhiyueModel().getUserId());
    }

    public void setRongToken(String token) {
        getUserSettings().setString("rongToken_" + getZhiyueModel().getUserId(), token);
    }

    // ---- members the screens, web calls and share chain call (core)

    /** The app's state that screens read: the model (the user, the server's switches). */
    public ZhiyueModel getAppState() {
        return getZhiyueModel();
    }

    public ZhiyueModel getAppModel() {
        return getZhiyueModel();
    }

    public ZhiyueModel getDefaultModel() {
        return getZhiyueModel();
    }

    /** How sign-in is offered (the app configuration's login type). */
    public int getLoginMode() {
        return appContext.getLoginType();
    }

    /** Whether a column stays selected when another screen opens (the server's "keepClip" switch). */
    public boolean keepsClipState() {
        Integer keep = getAppConfig().getIntegerRuntime("keepClip");
        return keep != null && keep == 1;
    }

    /** How a column's feed shows when its template names no show type (the server's "showType"). */
    public int getDefaultShowType() {
        Integer showType = getAppConfig().getIntegerRuntime("showType");
        return showType == null ? 0 : showType;
    }

    /** Whether the ads may be closed (the server's "adClose" switch). */
    public boolean isAdCloseEnabled() {
        Integer adClose = getAppConfig().getIntegerRuntime("adClose");
        return adClose != null && adClose == 1;
    }

    /** Opens an ad's page in the app's browser. */
    public void showAds(String url) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(this, com.dormevio.zhiyue.android.view.activity.SimpleBorwser.class);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /** The device's network state (connected, Wi-Fi). */
    public DeviceInfo getNetworkStatus() {
        return getDeviceInfo();
    }

    public DeviceInfo getNetworkHelper() {
        return getDeviceInfo();
    }

    /** The device's folders (the cache). */
    public DeviceInfo getFileStore() {
        return getDeviceInfo();
    }

    /** Where images and the app's files are kept. */
    public SystemManagers getFileManager() {
        return getSystemManagers();
    }

    /** The app's name and build settings. */
    public AppParams getAppInfo() {
        return getAppConfig();
    }

    /** Downloads images (the share chain's pictures) into the cache. */
    public ImageFetcher getImageDownloader() {
        return getImageFetcher();
    }

    /** The QQ share session. */
    public com.dormevio.zhiyue.android.view.activity.vip.QqShareApi getQqShareApi() {
        return appContext.getQqSession();
    }

    public String getWeiboAppKey() {
        return getAppConfig().getRuntimeValue("weiboAppKey");
    }

    public String getWeiboRedirectUrl() {
        return getAppConfig().getRuntimeValue("weiboRedirectUrl");
    }

    /** The community's settings the share chain shows (the app's QR code, from the server's settings). */
    public com.dormevio.zhiyue.android.view.activity.community.CommunitySettings getCommunitySettings() {
        com.dormevio.zhiyue.android.view.activity.community.CommunitySettings settings = new com.dormevio.zhiyue.android.view.activity.community.CommunitySettings();
        settings.appInfo.qrCodeUrl = getAppConfig().getRuntimeValue("qrCodeUrl");
        return settings;
    }

    /** Shows images by id or address (through the image fetcher). */
    public com.dormevio.zhiyue.android.utils.bitmap.ImageLoader getImageLoader() {
        return new com.dormevio.zhiyue.android.utils.bitmap.ImageLoader(getImageFetcher());
    }

    // ---- the session and the draft posters' upload helpers

    /** The signed-in user's session (the model): its user id, its ab tests, and the ad log. */
    public ZhiyueModel getAppSession() {
        return getZhiyueModel();
    }

    /** What a post's upload reports to (the draft manager), as DraftUploadTask takes it. */
    public DraftManager getUploadConfig() {
        return getDraftManager();
    }

    /** What a post's upload checks the network with (the device info), as DraftUploadTask takes it. */
    public DeviceInfo getUploadOption() {
        return getDeviceInfo();
    }

    /** The screen's size (the device info), as the splash sizes its picture by. */
    public DeviceInfo getDisplayInfo() {
        return getDeviceInfo();
    }

    /** The app's environment on this device: its folders (getFileManager) and device settings. */
    public SystemManagers getAppEnvironment() {
        return getSystemManagers();
    }
    private final com.dormevio.zhiyue.android.utils.DataStatistics dataStatistic = new com.dormevio.zhiyue.android.utils.DataStatistics();

    /** The statistics context of the running session (which column or page the next events come from). */
    public com.dormevio.zhiyue.android.utils.DataStatistics getDataStatistic() {
        return dataStatistic;
    }

    /** Whether the chat is offered (the server's "chatting" switch; on unless it is 0). */
    public boolean isChattingEnabled() {
        Integer chatting = getAppConfig().getIntegerRuntime("chatting");
        return chatting == null || chatting != 0;
    }

    /** Builds the app's model anew (after a process restore left none). */
    public void initZhiyueModel() {
        appContext.initModel();
    }
    /** The partner (the community's operator) that local services are published under, from the app's settings. */
    public String getPartnerId() {
        return getAppConfig().getRuntimeValue("partnerId");
    }

    // ---- members the account-binding list (app/sns/SnsConnectionAdapter) and the comment lists' pictures call

    /** The context the vendor calls run in: the application. */
    public android.content.Context getApiContext() {
        return this;
    }

    /** The options of the vendor calls: the app's configuration. */
    public AppParams getApiOptions() {
        return getAppConfig();
    }

    /** A vendor account was unbound: the vendors kept for the signed-in user are read again from the server's user. */
    public void onVendorUnbound() {
        if (getZhiyueModel() != null) {
            getZhiyueModel().clearVendors();
        }
    }

    /** Whether lists show pictures (the user may turn them off to save data); on unless turned off. */
    public boolean isImageEnabled() {
        return getUserSettings().getBoolean("imageEnabled", true);
    }

    // ---- the community page's message polling (TopicCommunityController)

    /** Asks the server for the signed-in user's counts (new messages and the like) and keeps them in the counts manager. */
    public void checkNewMessages() {
        com.dormevio.zhiyue.android.model.ZhiyueModel model = getZhiyueModel();
        if (model == null || model.getUser() == null || model.getAppCountsManager() == null) {
            return;
        }
        try {
            model.getAppCountsManager().setAppCounts(model.getUserId(), model.zhiyueApi.getAppCounts(model.getUserId()));
        } catch (Exception e) {
            com.dormevio.zhiyue.android.utils.Logger.error("ZhiyueApplication", "checkNewMessages", e);
        }
    }
}
