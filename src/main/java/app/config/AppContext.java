/*
 * Holds the app-wide state that the rest of the client reads: user settings, device info, app
 * parameters, the data model, caches, badge controllers and device identifiers. Start-up runs in
 * stages. onCreateApp builds the modules on the calling thread and starts a thread that runs
 * initInBackground. Once privacy is agreed, and only once, that thread reads the app data,
 * releases appDataRead and posts afterBgInit to mainHandler, which builds the image cache and
 * starts the DraftManager thread. Device identifiers live in static fields, read as empty strings
 * before privacy agreement, and are filled when fetchOaid calls back; refreshDeviceInfo then
 * builds the model through initModel.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.AppPackage;
import com.dormevio.zhiyue.android.service.HomeKeyEventBroadCastReceiver;
import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.service.NotifyService;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Callback;
import com.dormevio.zhiyue.android.utils.DialogUtils;
import com.dormevio.zhiyue.android.utils.DrawableToBitmapConverter;
import com.dormevio.zhiyue.android.utils.FileHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.ScreenUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextSizeUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityPostActivity;
import com.dormevio.zhiyue.android.view.activity.community.PostManager;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareApi;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.controller.BadgeController;
import com.dormevio.zhiyue.android.view.controller.BadgeRequestFactory;
import com.wellatro.yac.ftvideoclip.FtVideoClip;

import activitystack.ActivityStack;
import app.analytics.Analytics;
import app.api.ApiEndpoints;
import app.badge.BadgeCenter;
import badge.BadgeHelper;
import app.badge.StatHelper;
import app.cache.AudioDiskCache;
import app.cache.DiskStore;
import app.cutt.update.UpdateController;
import app.data.ZhiyueDataFacade;
import app.diskcache.CacheParams;
import http.HttpResponse;
import callback.JsonResponseCallback;
import app.image.ImageEngine;
import app.notice.BadgeInfo;
import app.oaid.OaidHelper;
import app.sdk.SdkInitializer;
import app.util.DeviceInfo;

import cn.dorvavia.R;

import draft.DraftManager;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Fields are public and mutable. The volatile ones are assigned during background start-up
 * (initInBackground, initAppData) and read from other threads. Most getters dereference
 * userSettings, appConfig, deviceInfo or zhiyueModel without a null check, so they assume
 * initModules and the model build have already run.
 */
public class AppContext{
    public final Context context;
    public ImageCache.ImageCacheParams imageCache;
    /**
     * Built by initModel, which runs only from refreshDeviceInfo inside the fetchOaid callback. It
     * stays null until that callback fires, and each reload replaces it.
     */
    public volatile ZhiyueModel zhiyueModel;
    public ImageFetcher bitmapManager;
    public AppParams appConfig; // 应用配置
    public String cuttVersion;
    /**
     * When non-null, its getAppId supplies the app id used for the notification AppPackage instead
     * of this context's own.
     */
    public final AppContext parentContext;
    public volatile UserSettings userSettings; // 客户端属性
    public DeviceInfo deviceInfo; // 设备信息
    /**
     * Null means no request has been made. It is set to "" as soon as a request starts and stays
     * "" if the request fails, so later fetchOaid calls see a non-null value and call back at once
     * without asking again.
     */
    public static String oaid; // 设备唯一标识
    public final String flavor;
    public String keyword;
    public final String channel;
    public volatile ArticleContentTransform articleTransform;
    /**
     * Holds the theme resource id that ThemeUtils.getThemeResId returns for the configured theme,
     * and is handed to the application as its theme in initAppData.
     */
    public volatile int screenLevel;
    public volatile DiskStore savedCache;
    public volatile AudioDiskCache binaryCache;
    public DrawableToBitmapConverter imageRequests;
    /**
     * deviceId, phoneImei, androidId, mid and serialNumber are shared by all instances.
     * refreshDeviceInfo and updateDeviceId write them, and initModel copies them into the model
     * when it is built.
     */
    public static String deviceId;
    public static String phoneImei;
    public static String androidId;
    public static String mid;
    public static String serialNumber;
    public NotifyService networkService;
    public StatHelper statHelper;
    public String networkInfo;
    public String appMeta;
    public UpdateController downloadManager;
    public String token;
    public volatile BadgeCenter badgeService;
    /**
     * Only read and written through isPendingLogin and setPendingLogin.
     */
    public boolean pendingLogin = false;
    public VipManager vipManager;
    /**
     * Separate from ZhiyueApplication.isPrivacyAgreed, which is what gates the identifier getters.
     * logout sets this flag to true, clearPrivacy sets it to false, and needsRestrict reads it.
     */
    public boolean privacyAgreed = false;
    /**
     * Only moved by setLaunchCount. It is not the per-day count that updateLaunchCount keeps in
     * userSettings.
     */
    public int launchCount = 0;
    public volatile AppPackage notificationManager;
    /**
     * Written by initApiService under lock. getDraftManager waits on lock until it is non-null.
     * release closes it only in legacy mode.
     */
    public DraftManager apiService;
    /**
     * Monitor for apiService: initApiService notifies on it after assigning, and getDraftManager
     * waits on it.
     */
    public final Object lock = new Object();

    public boolean paused = false;
    /**
     * setBusy(true) also starts the VIP manager if it exists and has not started.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    public AtomicBoolean downloadEnabled = new AtomicBoolean(false);
    /** The background start-up runs once: the app's start and the splash's agreement may both ask for it. */
    private final AtomicBoolean backgroundInitStarted = new AtomicBoolean(false);
    /**
     * Counted down once, right after the first initAppData. Any later initInBackground call blocks
     * on it, so it returns only after the model and app data exist.
     */
    private final CountDownLatch appDataRead = new CountDownLatch(1);
    public PostManager postManager;
    public static String ftDeviceFinger;
    public String whiteMpUser;
    public int dayCount = 0;
    public QqShareApi qqSession;
    public FileHelper fileHelper;

    /**
     * Keyed by BadgeRequestFactory.Type ordinal. initBadges fills it with one started controller
     * per type, and clearBadges stops them and removes them.
     */
    public Map<Integer, BadgeController> badgeControllers = new HashMap<Integer, BadgeController>(
            0);

    /**
     * Binds to the looper of the constructing thread, or to the main looper when that thread has
     * none. afterBgInit is posted here, so it runs on that looper.
     */
    public Handler mainHandler = new Handler(Looper.myLooper() == null ? Looper
            .getMainLooper() : Looper.myLooper());

    /**
     * The token is kept until initAppData, which passes it to the model when it is not blank.
     */
    public AppContext(Context context, String flavor, String channel,
                      AppContext parentContext, String token) {
        this(context, flavor, channel, parentContext);
        this.token = token;
    }

    /**
     * Copies the model's CSS file name into the transform; both arguments must be non-null.
     */
    public static void applyCss(ZhiyueModel zhiyueModel,
                                ArticleContentTransform transform) {
        transform.setCssFileName(zhiyueModel.getCssFileName());
    }

    /**
     * Only stores the arguments. Settings, device info, config and the model are built later by
     * onCreateApp (initModules).
     */
    public AppContext(Context context, String flavor, String channel,
                      AppContext parentContext) {
        this.context = context;
        this.flavor = flavor;
        this.channel = channel;
        this.parentContext = parentContext;
    }

    /**
     * 完全退出, 非中断切换中调用
     *
     */
    public void release() {
        if (userSettings.isNetworkMonitorEnabled())
            NetworkReceiver.unregister(context);
        if (bitmapManager != null) {
            bitmapManager.close();
        }
        if (appConfig.isLegacyMode()) {
            if (apiService != null)
                apiService.close();
        }

        DraftUploadService.stop(context);

        // Stops and removes every badge controller; badgeService itself is left in place.
        clearBadges();

        this.pauseVip();

        // onPause has an empty body here.
        onPause();

        if (statHelper != null)
            statHelper.stop();

        if (networkService != null)
            networkService.stop();

        userSettings.setVipBaned(zhiyueModel.isVipBaned());
    }

    /**
     * Creates and starts the manager only on the first call; later calls keep the existing one. It
     * takes the current model, so it needs zhiyueModel to be set.
     */
    public void initVipManager() {
        if (vipManager == null) {
            vipManager = new VipManager(context,
                    getZhiyueModel());
            vipManager.start();
        }
    }

    public VipManager getVipManager() {
        return vipManager;
    }

    /**
     * A login state of 0 never shows the tip. Any other state leaves the choice to userSettings,
     * given whether this is the first run.
     */
    public boolean shouldShowTip() {
        int state = getLoginState();
        if (state == 0)
            return false;

        return userSettings.shouldShowTip(isFirstRun());
    }

    public void pauseVip() {
        // Only a manager that is started or running is paused; a null or idle one is left alone.
        if (vipManager != null
                && (vipManager.isStarted() || vipManager
                .isRunning())) {
            vipManager.pause();
        }
    }

    public void onResume() {
        // Resumes only a manager that is started or running, matching pauseVip.
        if (vipManager != null
                && (vipManager.isStarted() || vipManager
                .isRunning())) {
            vipManager.resume();
        }

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public boolean isDebugMode() {
        return appConfig.isAdEnabled();
    }

    /**
     * Runs on the thread started by onCreateApp. Any exception is logged and ends the thread; in
     * that case Analytics.onBackgroundEnd is not reached.
     */
    private void initBackgroundTasks() {
        try {
            Analytics.onBackgroundStart(context);
            initBackgroundTasksUnused();
            Analytics.onBackgroundEnd(context);
        } catch (Exception e) {
            Logger.error("AppContext", e.getMessage(), e);
        }
    }

    public final void initBackgroundTasksUnused() {
        Logger.debug("AppContext","AppContext doInitBackground start");
        // All the work is done in initInBackground, which may return at once if privacy has not
        // been agreed or another call already ran it.
        initInBackground();
    }


    private void initApiService() {
        synchronized (lock) {
            // Wraps whatever model exists at this moment. notifyAll then wakes every
            // getDraftManager caller waiting on lock.
            apiService = new DraftManager(getZhiyueModel());
            lock.notifyAll();
        }
    }

    /**
     * Blocks the caller until initApiService has assigned apiService. An InterruptedException is
     * caught and the wait resumes, so the method returns only once a manager exists.
     */
    public DraftManager getDraftManager() {
        synchronized (lock) {
            // 等待后台线程创建完成
            while (true) {
                DraftManager manager = this.apiService;
                if (manager != null) {
                    return manager;
                }
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public final void startBackgroundInit() {
        // Each call creates a new DraftManager on a new thread; afterBgInit calls it once per
        // background start-up.
        new Thread(() -> initApiService()).start();
    }



    /**
     * Read mode "1" always loads images and "2" never does. Any other value loads them only on
     * Wi-Fi or a fast mobile network; for example mode "0" on Wi-Fi gives true. getReadMode must
     * not return null because equals is called on it.
     */
    public boolean isArticleNeedImage() {
        String pudu = userSettings.getReadMode();
        Logger.debug("AppContext","readMod" + " = " + pudu);
        boolean need = pudu.equals("1")
                || (!pudu.equals("2") && (deviceInfo.isWifiConnected() || deviceInfo
                .isFastMobileNetwork()));
        Logger.debug("AppContext","isArticleNeedImage" + " = " + (need ? "true" : "false"));
        return need;
    }

    public boolean isInKeyList(String key) {
        return StringUtils.matches(keyword, key);
    }

    /**
     * initAppData normally builds the transform; this lazy path covers calls that come before it.
     */
    public ArticleContentTransform getArticleTransform() {
        if (articleTransform == null) {
            File imagesDir = deviceInfo.getImagesDir();
            articleTransform = new ArticleContentTransform(deviceInfo
                    .getDisplayMetrics().widthPixels, deviceInfo
                    .getDisplayMetrics().heightPixels, imagesDir.getPath(),
                    appConfig.getTheme());
            applyCss(zhiyueModel, articleTransform);
        }
        return articleTransform;
    }

    public FileHelper getFileHelper() {
        if (this.fileHelper == null) {
            fileHelper = new FileHelper();
        }
        return this.fileHelper;
    }

    public HtmlParserImpl getHtmlParser() {
        return zhiyueModel.getHtmlParserImpl();
    }

    public DisplayMetrics getDisplayMetrics(){
        return deviceInfo.getDisplayMetrics();
    }

    public WebSettings.TextSize getTextSize() {
        return TextSizeUtils.toTextSize(userSettings.getFontSize());
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public ImageFetcher getBitmapManagerRef() {
        return bitmapManager;
    }

    /**
     * Returns null for a type with no controller, which is the case before initBadges or after
     * clearBadges.
     */
    public final BadgeController getBadgeController(BadgeRequestFactory.Type type){
        return badgeControllers.get(type.ordinal());
    }

    public StatHelper getStatHelper() {
        if (statHelper == null) {
            statHelper = new StatHelper(context);
        }
        return statHelper;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setOptionBoolean(boolean value){
        userSettings.setOption(value);
    }
    /**
     * 读取本地持久的参数， 移到异步回调中去执行
     *
     */
    public void initInBackground() {
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            return;
        }
        // a second ask waits until the first has read the app's data (the model), then leaves the rest to it
        if (backgroundInitStarted.getAndSet(true)) {
            try {
                appDataRead.await();
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the caller's thread still sees it.
                Thread.currentThread().interrupt();
            }
            return;
        }

        initAppData();
        // Released right after initAppData so that waiting callers see the built model before
        // onAppDataReady and the rest of the start-up run.
        appDataRead.countDown();
        ZhiyueApplication.getInstance().onAppDataReady();

        BadgeHelper.init();

        // Assigned directly here; getImageRequests builds the same converter lazily if this has
        // not run yet.
        imageRequests = new DrawableToBitmapConverter(getBinaryCache());

        FtVideoClip.getINSTANCE().init(context);

        // The cast needs the stored context to be an Application instance, or it throws
        // ClassCastException.
        SdkInitializer.getInstance().init((Application)context);

        Logger.debug("AppContext","AppContext doInitBackground end");
        // The remaining set-up runs on mainHandler's looper, not on this background thread.
        mainHandler.post(() -> afterBgInit());
    }

    /**
     * 其他数据初始化任务
     *
     */
    public final void afterBgInit() {
        Logger.debug("AppContext","AppContext afterBgInit start");
        Analytics.onAfterBackgroundInit(context);
        long time = SystemClock.uptimeMillis();
        // bitmapManager and imageCache are null until this line runs, so getBitmapManagerRef and
        // getBitmapCache return or wrap null before it.
        initImageCache(context, getZhiyueModel());

        // Starts the thread that sets apiService; getDraftManager callers stay blocked until it
        // finishes.
        startBackgroundInit();
        ZhiyueApplication.getInstance().atomicCount.getAndIncrement();
        Logger.verbose("AppContext", "AppContext afterBgInit atomicCount 111 count : " + ZhiyueApplication.getInstance().atomicCount.get());
        ZhiyueApplication.getInstance().onBackgroundInitFinished();
        Logger.info("AppContext","appcontext afterBgInit time is " + (SystemClock.uptimeMillis() - time));
        Logger.verbose("AppContext", "AppContext afterBgInit atomicCount 222 count : " + ZhiyueApplication.getInstance().atomicCount.get());

        // Registered init tasks run last, after the application has been told that background
        // start-up is done.
        AppInitManager.getInstance().runTasks();
        Logger.debug("AppContext","AppContext afterBgInit end");
    }

    /**
     * Each call replaces bitmapManager and imageCache. The memory cache gets 30% through the 0.3f
     * fraction, and the disk cache gets 500 × 1024 × 1024 = 524,288,000 bytes. Fade-in is off.
     */
    public final void initImageCache(Context context, ZhiyueModel model) {
        bitmapManager = new ImageFetcher(
                context, model);
        File imagesDir = deviceInfo.getImagesDir();

        imageCache = new ImageCache.ImageCacheParams(imagesDir);
        imageCache.setMemCacheSizePercent(context, 0.3f);
        imageCache.diskCacheSize = 500 * 1024 * 1024;
        bitmapManager.setFadeIn(false);
        bitmapManager.setImageCache(imageCache);
    }

    /**
     * Built lazily on the first call. Its root is a "binary" folder under the device cache dir,
     * created when missing, and it holds at most 10 items.
     */
    public AudioDiskCache getBinaryCache() {
        if (binaryCache == null) {
            binaryCache = new AudioDiskCache(new CacheParams() {
                @Override
                public File getRootDir() {
                    File cacheDir = new File(deviceInfo.getCacheDir(),
                            "binary");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    return cacheDir;
                }

                @Override
                public int getMaxItems() {
                    return 10;
                }
            });
        }
        return binaryCache;
    }

    /**
     * Needs zhiyueModel to be set by the time initModules returns, since initManager is called on
     * it next. This holds when fetchOaid calls back at once, that is before privacy agreement or
     * once oaid is known.
     */
    public void initAppData() {
        initModules();

        zhiyueModel.initManager();
        // A blank token leaves whatever token the model already has.
        if (StringUtils.isNotBlank(token)) {
            zhiyueModel.setNewToken(token);
        }

        File imagesDir = deviceInfo.getImagesDir();
        // Always rebuilt here, even if getArticleTransform made one earlier, so the size, theme
        // and CSS follow the freshly read config.
        articleTransform = new ArticleContentTransform(deviceInfo
                .getDisplayMetrics().widthPixels, deviceInfo
                .getDisplayMetrics().heightPixels, imagesDir.getPath(),
                appConfig.getTheme());
        applyCss(zhiyueModel, articleTransform);

        HomeKeyEventBroadCastReceiver.register(context);

        updateLaunchCount();
        screenLevel = ThemeUtils.getThemeResId(appConfig.getTheme());

        // The new controllers overwrite map entries with the same ordinal. reload calls
        // clearBadges first so the old ones are stopped before this.
        initBadges();

        // A child context uses its parent's app id for notifications.
        String appId = parentContext != null ? parentContext
                .getAppId() : getAppId();
        notificationManager = new AppPackage(flavor, getPackageName(), appId,
                R.layout.notification, cn.jzvd.R.id.icon, butterknife.R.id.title,
                cn.jzvd.R.id.text, cn.jzvd.R.id.time, getDeviceType());
        savedCache = new DiskStore(deviceInfo.getCacheDir(), "saved");

        ZhiyueApplication.getInstance().setTheme(getScreenLevel());
        ZhiyueApplication.getInstance().appType = getAppType();
        // Called for its side effect: it creates qqSession when privacy is agreed and a QQ key is
        // configured.
        getQqSession();
    }

    /**
     * Returns null before privacy agreement, and also when no QQ app key is configured, since the
     * session is only created with a non-blank key.
     */
    public QqShareApi getQqSession() {
        Logger.debug("AppContext","getQqSession start");
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getQqSession  " + "用户没同意隐私协议，不能获取");
            return null;
        }

        if (qqSession == null && StringUtils.isNotBlank(getQqAppKey())) {
            qqSession = new QqShareApi(context);
        }

        return qqSession;
    }

    /**
     * Lazily builds the converter over the binary cache when initInBackground has not yet assigned
     * it.
     */
    public DrawableToBitmapConverter getImageRequests() {
        if (imageRequests == null)
            imageRequests = new DrawableToBitmapConverter(
                    getBinaryCache());
        return imageRequests;
    }

    /**
     * The order matters: userSettings feeds DeviceInfo and the endpoint hosts, and appConfig and
     * deviceInfo must exist before fetchOaid, because its callback runs refreshDeviceInfo, which
     * reads them and builds the model.
     */
    public final void initModules() {
        userSettings = new UserSettings(context, flavor);
        // Can only switch the global debug flag on; a true value already set stays true whatever
        // the settings say.
        if (!AppConfig.debugEnabled)
            AppConfig.debugEnabled = userSettings.isDebugEnabled();
        deviceInfo = new DeviceInfo(context, userSettings, flavor);

        appConfig = new AppParams(context, null);

        ApiEndpoints.appHostName = userSettings.getAppHostName();
        ApiEndpoints.appApiHost = userSettings.getAppApiHost();
        cuttVersion = context.getString(R.string.cuttversion);

        // The callback may run at once, before privacy agreement or when oaid is already set, or
        // later from the OAID request.
        fetchOaid(() -> refreshDeviceInfo());

        // Hands appConfig whatever model exists when fetchOaid returns.
        appConfig.setModel(zhiyueModel);
    }

    /**
     * The identifiers are refreshed first because initModel copies these static values into the
     * new model's constructor. Each getter returns its cached static value when one is set and
     * otherwise reads deviceInfo.
     */
    private void refreshDeviceInfo() {
        AppContext.deviceId = calcDeviceId();
        AppContext.phoneImei = getPhoneImei();
        AppContext.mid = getMid();
        AppContext.androidId = getAndroidId();
        AppContext.serialNumber = getSerialNumber();
        appMeta = getAppMeta();

        initModel();

        // Local resources are used only when the flavor equals the R.string.app resource.
        appConfig.setUseLocalResources(getContext().getString(R.string.app)
                .equals(flavor));
        ApiEndpoints.qnHost = userSettings.getQnHost();
        ApiEndpoints.hostsUrl = userSettings.getHostsUrl();
        ApiEndpoints.tzHost = userSettings.getTzHost();
    }

    /**
     * Builds the AppPackage lazily with the same arguments as initAppData, and returns null if
     * that throws.
     */
    public AppPackage getNotificationManager() {
        try {
            if (notificationManager == null) {
                String appId = parentContext != null ? parentContext
                        .getAppId() : getAppId();
                notificationManager = new AppPackage(flavor, getPackageName(), appId,
                        R.layout.notification, cn.jzvd.R.id.icon, butterknife.R.id.title,
                        cn.jzvd.R.id.text, cn.jzvd.R.id.time, getDeviceType());
            }
            return notificationManager;
        } catch (Exception e) {
            Logger.error("AppContext", "getAppPackage error ", e);
            return null;
        }
    }

    /**
     * Before appConfig exists the type comes from the R.string.app_type resource. Any exception,
     * such as a non-numeric value, returns 5.
     */
    public int getAppType() {

        try {
            if (appConfig == null) {
                return Integer.parseInt(context.getString(R.string.app_type));
            }
            return appConfig.getAppType();
        } catch (Exception e) {
            Logger.error("AppContext", "getAppType  error ", e);
            return 5;
        }
    }

    public void setBusy(boolean busy) {
        // Setting busy to true also starts a VIP manager that exists but has not started; setting
        // it to false changes only the flag.
        this.busy.set(busy);
        if (busy) {
            if (vipManager != null && !vipManager.isStarted())
                vipManager.start();
        }
    }

    public boolean isBusy() {
        return this.busy.get();
    }

    public boolean isTestMode() {
        return appConfig.isSmsEnabled();
    }

    public boolean isHighQuality() {
        return appConfig.isOverseaApp();
    }

    public boolean isOffline() {
        return appConfig.isShowNoteUser();
    }

    public boolean isOpenDebug() {
        return appConfig.isCustomEnabled();
    }

    public boolean isAppSwitchOn() {
        return appConfig.isSwitchOn();
    }

    public Class<?> getPostActivityClass() {
        return CommunityPostActivity.class;
    }

    public PostManager getPostManager() {
        if (postManager == null) {
            postManager = new PostManager(this);
        }
        return postManager;
    }

    public boolean isLandscape() {
        return appConfig.isDrawerNav();
    }

    public boolean isUpdatable() {
        return appConfig.isOrderEnabled();
    }

    /**
     * Cached after the first successful build, as "name;state;address". It stays null before
     * privacy agreement, so it is retried on each call until then.
     */
    public String getNetworkInfo() {
        if (networkInfo == null && ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            networkInfo = NetworkUtils2.getNetworkName() + ";"
                    + NetworkUtils2.getNetworkState() + ";"
                    + NetworkUtils2.getNetworkAddress();
        }
        return networkInfo;
    }

    public String getPackageName() {
        // The flavor is appended directly: flavor "abc" gives "com.dormevio.zhiyue.android.appabc".
        return "com.dormevio.zhiyue.android.app" + flavor;
    }

    public boolean isPendingLogin() {
        return pendingLogin;
    }

    /**
     * Returns -1 until initModules has created deviceInfo, then the version code it reports.
     */
    public int getDeviceType() {
        if (deviceInfo == null) {
            return -1;
        }
        return deviceInfo.getVersionCode();
    }

    public void setPendingLogin(boolean pendingLogin) {
        this.pendingLogin = pendingLogin;
    }

    public boolean isAgreementShown() {
        return appConfig.isHnavEnabled();
    }

    public int getLoginType() {
        return appConfig.getHnavType();
    }

    /**
     * True only when full-screen mode is off and user upload is on.
     */
    public boolean needsPrivacyPrompt() {
        return !appConfig.isFullScreen()
                && appConfig.isUserUploadEnabled();
    }

    public void setPrivacyAgreed(boolean agreed) {
        this.privacyAgreed = agreed;
    }

    public boolean isNotFirstLaunch() {
        return !userSettings.isFirstLaunch();
    }

    public boolean needsRestrict() {
        return privacyAgreed || zhiyueModel.isVipBaned();
    }

    public void clearPrivacy() {
        setPrivacyAgreed(false);
    }

    /**
     * The user id is read before the model is cleared for that user, so it can still be stored as
     * the last user id afterwards.
     */
    public void logout() {
        setPrivacyAgreed(true);

        String userId = zhiyueModel.getUserId();
        zhiyueModel.clearOnUserChanged(userId);

        userSettings.setLastUserId(userId);
    }

    /**
     * 基本数据结构初始化，不耗时
     *
     */
    public void onCreateApp() {
        Logger.debug("AppContext", this + " AppContext onCreate start");
        Analytics.onAppCreate(context);
        long st = SystemClock.uptimeMillis();

        Logger.init(ZhiyueApplication.getInstance());

        ImageEngine.init(ZhiyueApplication.getInstance());
        initModules();

        Logger.info("AppContext","appcontext oncreate time is == "+ (SystemClock.uptimeMillis() - st));

        new Thread(() -> initBackgroundTasks()).start();
        Logger.debug("AppContext", "AppContext onCreate end");
    }

    public void onInit() {

    }

    /**
     * Returns a new ImageLoader on every call, wrapping the current bitmapManager, which is null
     * until afterBgInit has run.
     */
    public ImageLoader getBitmapCache() {
        return new ImageLoader(bitmapManager);
    }

    /**
     * Returns "" before privacy agreement; after it, reads deviceInfo afresh on every call without
     * caching.
     */
    public String calcDeviceId() {
        // 在未同意隐私协议前先提供给客户一个假的Id，同意后会去更新，更新成真正的设备Id
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "calcDeviceId  " + "用户没同意隐私协议，不能获取 DeviceId");
            return "";
        }
        return deviceInfo.getDeviceId();
    }

    public NotifyService getNetworkService() {
        // Synchronized on this so concurrent callers share one NotifyService. The application
        // context must be a ZhiyueApplication.
        synchronized (this) {
            if (networkService == null) {
                networkService = new NotifyService(
                        (ZhiyueApplication) context.getApplicationContext(),
                        userSettings);
            }
            return networkService;
        }
    }

    public String getDeviceIdOrUpdate() {
        // If oaid is already known, fetchOaid calls back at once and deviceId is updated before
        // this returns. Otherwise the current value, possibly blank, is returned and the update
        // happens later.
        if (StringUtils.isBlank(deviceId) && ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            updateDeviceIdAsync();
        }
        return deviceId;
    }

    public String getSecret() {
        return appConfig.getVoiceCode();
    }

    public String getServerUrl() {
        return appConfig.getTrace();
    }

    public String getAppId() {
        return appConfig.getAppName();
    }

    public boolean isEnabled() {
        return appConfig.isShowLocation();
    }

    public String getAppKey() {
        return appConfig.getQr();
    }

    public void setToken(String newToken) {
        // Updates both the stored token and the model, so zhiyueModel must already exist.
        this.token = newToken;
        getZhiyueModel().setNewToken(newToken);

    }

    public HashMap<String, String> getAuthMap() {
        return zhiyueModel.getAuthHandler().getMap();
    }

    /**
     * Today's start is found by zeroing the hour, minute and second of the current time. Example:
     * a last launch at 09:00 today and a launch now at 15:00 adds one to the daily count; a last
     * launch at 23:00 yesterday resets it to 1.
     */
    public final void updateLaunchCount() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long lastTime = userSettings.getLastLaunchTime();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todayStartTime = calendar.getTimeInMillis();
        if (lastTime >= todayStartTime) {
            userSettings.setDailyLaunchCount(userSettings
                    .getDailyLaunchCount() + 1);
        } else {
            userSettings.setDailyLaunchCount(1);
        }
        // Only ever sets the first-launch-today flag to true; nothing here sets it back to false.
        if (userSettings.getDailyLaunchCount() == 1) {
            userSettings.setFirstLaunchToday(true);
        }
        userSettings.setLastLaunchTime(nowTime);
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public int getScreenLevel() {
        return screenLevel;
    }

    /**
     * Lazy counterpart of the "saved" DiskStore that initAppData creates.
     */
    public DiskStore getSavedCache() {
        if (savedCache == null)
            savedCache = new DiskStore(deviceInfo.getCacheDir(), "saved");
        return savedCache;
    }

    public String getBackUrl() {
        return appConfig.getServerUrls();
    }

    public String getBackAppStore() {
        return appConfig.getCutt();
    }


    public final boolean isFirstRun() {
        return appConfig.isDefaultShare();
    }

    public int getLoginState() {
        return appConfig.getShareStat();
    }

    public String getLoadTypes() {
        // App type 1 gets the shorter semicolon-separated list and every other type gets the
        // longer one.
        return appConfig.getAppType() != 1 ? "build;css;version;user;feed;navi;cover;counts;score;itemsnew;resnew;task"
                : "css;version;club;user;build;score;resnew";
    }


    public String getQrName() {
        return appConfig.getQrName();
    }

    public String getChannelId() {
        return appConfig.getAddr();
    }

    public int getCacheLimit() {
        return appConfig.getNavType();
    }

    public int getPushMode() {
        return appConfig.getListStyle();
    }

    public boolean isShowAd() {
        return appConfig.isLoginWindow();
    }

    public String getUserAgent() {
        return appConfig.getBarUrl();
    }

    public String getQqAppKey() {
        return appConfig.getQqKey();
    }

    public String getMid() {
        // 在未同意隐私协议前先提供给客户一个假的mid，同意后会去更新，更新成真正的mid
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getMid  " + "用户没同意隐私协议，不能获取 mid");
            return "";
        }
        // A blank cached mid falls back to the MAC address from deviceInfo. The result is not
        // stored back into mid.
        return StringUtils.isBlank(mid) ? deviceInfo.getMacAddress()
                : mid;
    }

    public String getPhoneImei() {
        // 在未同意隐私协议前先提供给客户一个假的phoneImei，同意后会去更新，更新成真正的phoneImei
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getPhoneIMEI  " + "用户没同意隐私协议，不能获取 IMEI");
            return "";
        }

        // Only null falls back to deviceInfo; an empty cached value is returned as is, unlike
        // getMid and getSerialNumber, which test for blank.
        return phoneImei == null ? deviceInfo.getPhoneImei() : phoneImei;
    }

    public String getAndroidId() {
        // 在未同意隐私协议前先提供给客户一个假的androidId，同意后会去更新，更新成真正的androidId
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getAndroidID  " + "用户没同意隐私协议，不能获取 AndroidID");
            return "";
        }
        // As with phoneImei, only null falls back; an empty cached androidId is returned
        // unchanged.
        if (androidId == null)
            return deviceInfo.getAndroidId();
        return androidId;
    }

    public String getSerialNumber() {
        // 在未同意隐私协议前先提供给客户一个假的SerialNumber，同意后会去更新，更新成真正的SerialNumber
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getSerialNumber  " + "用户没同意隐私协议，不能获取 SerialNumber");
            return "";
        }
        // A blank cached serial number falls back to the static DeviceInfo.getSerialNumber.
        return StringUtils.isBlank(serialNumber) ? DeviceInfo
                .getSerialNumber() : serialNumber;
    }

    /**
     * Returns "" before privacy agreement or if any step throws. Otherwise it Base64-encodes,
     * without line breaks, a string with a trailing ";" after every part. For example, a 1080×2340
     * screen on Wi-Fi gives "name;state;address;Maker Model;wifi;carrier;1080;2340;" before
     * encoding.
     */
    public String getAppMeta() {
        try {
            // 在未同意隐私协议前先提供给客户一个假的AppMeta，同意后会去更新，更新成真正的AppMeta
            if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
                Logger.info("AppContext", "getAppMeta  " + "用户没同意隐私协议，不能获取 AppMeta");
                return "";
            }
            String lastMeta = DialogUtils.getManufacturer() + " "
                    + DialogUtils.getModel();
            String networkType = NetworkUtils2.getNetworkType(context);
            String carrier = NetworkUtils2.getCarrier(context);
            String screenSizePx = ScreenUtils
                    .getScreenWidth(context) + "";
            String screenSizeP = ScreenUtils.getScreenHeight(context) + "";
            String appMeta = getNetworkInfo() + ";";
            appMeta += lastMeta + ";";
            appMeta += networkType + ";";
            appMeta += carrier + ";";
            appMeta += screenSizePx + ";";
            appMeta += screenSizeP + ";";

            // getBytes uses the platform default charset.
            return Base64.encodeToString(appMeta.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("AppContext", "getAppMeta error ", e);
        }

        return "";
    }

    public String getFlavor() {
        return flavor;
    }

    public Context getContext() {
        return context;
    }

    public String getPlatform() {
        return appConfig.getVoiceMsg();
    }

    public void stopStat() {
        // Finishes every activity held in the ActivityStack.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 在异步方式中获取OAID
     *
     */
    public synchronized void fetchOaid(Callback callback) {
        if (!ZhiyueApplication.getInstance().isPrivacyAgreed()) {
            Logger.info("AppContext", "getOaid  " + "用户没同意隐私协议，不能获取 oaid");
            callback.call();
            return;
        }
        if (oaid == null) {
            // 先置为空，等真正获取完OAID之后再次更新
            oaid = "";
            OaidHelper.requestOaid(ZhiyueApplication.getInstance(),
                    new OaidHelper.OaidCallback() {
                        @Override
                        public void onError(String s) {
                            Logger.info("AppContext", "获取oaid错误: " + s);
                            callback.call();
                        }

                        @Override
                        public void onSuccess(String s, boolean b) {
                            oaid = s;
                            // The model may not exist yet during the first initModules, so it is
                            // guarded here. updateDeviceId and updateFtDeviceFinger push a
                            // non-blank oaid into the model again later.
                            if (zhiyueModel != null && zhiyueModel.getAuthHandler() != null)
                                zhiyueModel.getAuthHandler().setOaid(oaid);
                            // Persisted under the settings key "cutt.oaid".
                            userSettings.setString("cutt.oaid", oaid);
                            callback.call();
                        }
                    });
        } else {
            callback.call();
        }
    }

    /**
     * Copies the static identifiers as they are at this moment. Later changes reach the model only
     * through setNewZhiyueApi in updateDeviceId or updateFtDeviceFinger.
     */
    public final void initModel() {
        zhiyueModel = new ZhiyueModel(flavor, cuttVersion, channel, deviceId,
                phoneImei, androidId, mid, serialNumber,
                appConfig.getExtraInfo(), ftDeviceFinger,deviceInfo,userSettings,appConfig.isListStyleDefault(),appMeta);
    }

    public void updateDeviceIdAsync() {
        try {

            // 当用户同意隐私协议后，才去更新DeviceId
            Logger.debug("AppContext","updateDeviveId " + "用户同意了隐私权限，更新 DeviveId");
            // Exceptions thrown while starting the request are logged. Exceptions from a callback
            // that runs later, inside OaidHelper, are not caught here.
            fetchOaid(() -> updateDeviceId());
        } catch (Exception e) {
            Logger.error("AppContext", "updateDeviveId " + " error ", e);
        }

    }

    /**
     * Reads every identifier straight from deviceInfo rather than from the cached statics, so each
     * one is refreshed; only appMeta goes through its privacy-checked getter.
     */
    private void updateDeviceId() {
        deviceId = deviceInfo.getDeviceId();
        phoneImei = deviceInfo.getPhoneImei();
        mid = deviceInfo.getMacAddress();
        androidId = deviceInfo.getAndroidId();
        serialNumber = DeviceInfo
                .getSerialNumber();
        appMeta = getAppMeta();

        String versionName = deviceInfo
                .getVersionName();

        boolean enableDraft = userSettings.isDraftEnabled();

        onInit();

        if (zhiyueModel != null) {
            Logger.debug("AppContext", "updateDeviveId  zhiyueModel != null");
            // The new data facade carries the refreshed identifiers. The managers are then cleared
            // and re-initialised so they pick them up.
            zhiyueModel.setNewZhiyueApi(new ZhiyueDataFacade(flavor,
                    deviceId, phoneImei, androidId, mid,serialNumber, versionName, cuttVersion, channel, getUserSettings()
                    .isApiOptionEnabled(), enableDraft, deviceInfo, userSettings,appConfig.getExtraInfo(),
                    ftDeviceFinger,appMeta));
            if (zhiyueModel.getAuthHandler() != null&&StringUtils.isNotBlank(oaid))
                zhiyueModel.getAuthHandler().setOaid(oaid);

            zhiyueModel.clearManager();
            zhiyueModel.initManager();
        }

    }

    /**
     * Returns null before initModules has created appConfig.
     */
    public String getAppToken() {
        if (appConfig == null) {
            return null;
        }
        return appConfig.getAmapApiKey();
    }

    public String getOaid() {
        return oaid;
    }

    public void updateFtDeviceFinger() {
        try {
            // While ftDeviceFinger is blank this returns at once, so the API is only rebuilt
            // once a fingerprint is known.
            if (StringUtils.isBlank(ftDeviceFinger)) {
                return;
            }

            String versionName = deviceInfo.getVersionName();
            boolean enableDraft = userSettings.isDraftEnabled();

            onInit();

            // Rebuilds the data facade with the same arguments as updateDeviceId, now including
            // the known fingerprint, and then resets the managers the same way.
            if (zhiyueModel != null) {
                Logger.debug("AppContext", "updateFtDeviceFinger  zhiyueModel != null");
                zhiyueModel
                        .setNewZhiyueApi(new ZhiyueDataFacade(flavor, deviceId,
                                phoneImei, androidId, mid,serialNumber, versionName, cuttVersion, channel,
                                userSettings.isApiOptionEnabled(), enableDraft, deviceInfo, userSettings,appConfig.getExtraInfo(),
                                ftDeviceFinger,appMeta));

                if (zhiyueModel.getAuthHandler() != null&&StringUtils.isNotBlank(oaid))
                    zhiyueModel.getAuthHandler().setOaid(oaid);
                zhiyueModel.clearManager();
                zhiyueModel.initManager();
            }
        } catch (Exception e) {
            Logger.error("AppContext", "updateDeviveId "
                    + " error ", e);
        }
    }

    public String getBaseUrl() {
        return appConfig.getKl();
    }

    public String getChannelName() {
        return channel;
    }

    public AppContext getParentContext() {
        return parentContext;
    }

    public String getAppName() {
        return appConfig.getIntro(context);
    }

    public String getCuttVersion() {
        return cuttVersion;
    }

    public String getSdkKey() {
        return appConfig.getPrivacyChildrenUrl();
    }

    public String getSdkSecret() {
        return appConfig.getPrivacyUrl();
    }

    public IReLoadableMainActivity.DataType getDefaultDataType() {
        return IReLoadableMainActivity.DataType.USER_FEED;

    }

    public void resetDailyState() {
        userSettings.resetDailyState();
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isDownloading() {
        return downloadEnabled.get();
    }

    public void setDownloading(boolean downloadEnabled) {
        this.downloadEnabled.set(downloadEnabled);
    }

    /**
     * Synchronized on this. The UpdateController is created, and an update check run, only on the
     * first call that finds a download directory; later calls do nothing.
     */
    public void downloadApk(Activity activity) {

        synchronized (this) {
            File destDirectory = getDeviceInfo().getDownloadDir();

            if (destDirectory != null) {
                Logger.debug("AppContext","download dir = " + destDirectory);
                if (downloadManager == null) {
                    ZhiyueApplication application = ZhiyueApplication
                            .getInstance();
                    downloadManager = new UpdateController(application,
                            destDirectory.toString());
                    downloadManager.checkUpdate(getUserSettings(),
                            false, activity);
                }
            }
        }
    }

    /**
     * Goes over every Type value, so each controller is stopped and its key removed, whether or
     * not it was present.
     */
    public void clearBadges() {
        for (BadgeRequestFactory.Type t : BadgeRequestFactory.Type
                .values()) {
            BadgeController controller = getBadgeController(t);
            if (controller != null) {
                controller.stop();
            }
            badgeControllers.remove(t.ordinal());
        }

    }

    /**
     * When badgeService is null this also rebuilds and restarts every controller, replacing the
     * map entries. badgeService stays null if appConfig has not been created.
     */
    public BadgeCenter getBadgeService() {
        if (badgeService == null) {
            initBadges();
        }

        return badgeService;
    }

    public final void initBadges() {
        for (BadgeRequestFactory.Type t : BadgeRequestFactory.Type
                .values()) {
            BadgeController controller = new BadgeController(
                    context, t);
            badgeControllers.put(controller.getType().ordinal(), controller);
            controller.start();
        }

        if (appConfig != null) {
            // The second argument is true only when appConfig's hnav type is 2.
            badgeService = new BadgeCenter(appConfig.getNavType(),
                    appConfig.getHnavType() == 2);
        }
    }

    /**
     * Does nothing when no controller exists for the type.
     */
    public void updateBadge(BadgeInfo badge,
                            BadgeRequestFactory.Type type, String treeType) {
        BadgeController controller = getBadgeController(type);
        if (controller != null) {
            controller.update(badge, treeType);
        }
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<ClipMeta> getClipMetas() {
        return appConfig.loadColumns(context);
    }

    public AppParams getAppConfig() {
        return appConfig;
    }

    public int getVersionCode() {
        return appConfig.getAdType();
    }

    /**
     * Reads the JSON saved under the given name. A missing or unparseable entry is replaced by a
     * new one stamped with the current time, which is saved before it is returned.
     */
    public LastUpdateTime getLastUpdateTime(String name) {
        LastUpdateTime lastUpdateTime = LastUpdateTime
                .parserFromJsonString(userSettings.getString(name, ""));
        if (lastUpdateTime == null) {
            lastUpdateTime = new LastUpdateTime(name, System.currentTimeMillis());
            saveLastUpdateTime(lastUpdateTime);
        }
        return lastUpdateTime;
    }

    /**
     * A null argument is ignored. If serialization throws, json stays null and nothing is written.
     */
    public void saveLastUpdateTime(LastUpdateTime lastUpdateTime) {
        if (lastUpdateTime == null) {
            return;
        }
        String json = null;
        try {
            json = lastUpdateTime.toJsonString();
        } catch (JsonFormaterException e) {
        }
        if (StringUtils.isNotBlank(json)) {
            userSettings.putString(lastUpdateTime.getName(),
                    json);
        }
    }

    /**
     * Returns false when there is no user or the user is anonymous; otherwise the user's own admin
     * flag decides.
     */
    public boolean isAdmin() {
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            return false;
        }

        return user.isAdmin();
    }

    public String getWhiteMpUser() {
        return whiteMpUser;
    }

    /**
     * Stores the response's "result" field in whiteMpUser. A null or blank body, or JSON without
     * "result", leaves the old value in place; parse failures are logged.
     */
    public void requestWhiteMpUser(Activity activity) {
        try {
            Logger.debug("AppContext","requestWhiteMPUser start");
            getZhiyueModel().getWhiteMPUser(activity,
                    new JsonResponseCallback<String>() {
                        @Override
                        public void onResponse(HttpResponse response) throws IOException {
                            Logger.debug("AppContext","requestWhiteMPUser  onResponse");
                            super.onResponse(response);
                            if (response != null) {
                                try {
                                    if (response.getBody() != null) {
                                        String json = response.getBody();
                                        if (StringUtils.isBlank(json)) {
                                            Logger.debug("AppContext","requestWhiteMPUser  json is null");
                                            return;
                                        }
                                        Logger.debug("AppContext","requestWhiteMPUser  json:" + json);

                                        JSONObject jsonObject = new JSONObject(json);
                                        whiteMpUser = jsonObject.getString("result");

                                        Logger.debug("AppContext","requestWhiteMPUser  whiteMPUser:" + whiteMpUser);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.info("AppContext","requestWhiteMPUser  JSONException : " + e);
                                }
                            }
                        }

                        @Override
                        public Class<String> parserResultBean() {
                            Logger.debug("AppContext","requestWhiteMPUser  parserResultBean");
                            return null;
                        }

                    });
        } catch (Exception e) {
            Logger.error("AppContext", "requestWhiteMPUser error ", e);
        }

    }

    /** Reads the app's data again after the app (city) changed: the start-up AppContext runs on creation. */
    public void reload() {
        // onCreateApp rebuilds the modules and starts initBackgroundTasks again. Since
        // backgroundInitStarted is already true, that path waits on the already-released latch and
        // returns, so the thread below does the actual re-read.
        onCreateApp();
        new Thread(() -> {
            // The old controllers are stopped first, because initAppData's initBadges only
            // overwrites the map entries.
            clearBadges();
            initAppData();
        }).start();
    }
}
