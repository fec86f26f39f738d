/*
 * Obtains a Huawei push token through the HMS SDK and hands it to PushTokenUtils for upload to the
 * server. fetchToken resolves the app id, asks the SDK for a token, caches a non-blank one in the
 * static token field and reports each outcome as an analytics event. requestToken builds on
 * fetchToken by turning on push and uploading the token. The retry helpers and
 * requestTokenAtStartup run requestToken on new threads: once, up to five times ten seconds apart,
 * or in a long loop every two minutes guarded by a static flag.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

/**
 * 华为推送逻辑
 */

public class HuaweiPushToken {

    private static final String tag = "HuaWeiHMSPushToken";
    /**
     * Set by retryTokenForever before it starts its thread, so later calls return without starting
     * another loop; nothing in this class resets it.
     */
    public static boolean isInifintendHandleTokenSendFlag = false;


    /**
     * Returns the cached token when one is present; otherwise it looks up the app id and asks
     * HmsInstanceId for a token with scope HCM. The result is null when no app id is found or when
     * an exception is thrown before or by the SDK call; otherwise it is whatever the SDK returned,
     * which may be blank.
     */
    public static String fetchToken() {
        String appId = "";

        String tokenScope = "HCM";
        // This local shadows the static token field, which is why the cache is read and written as
        // HuaweiPushToken.token.
        String token = null;
        try {
            if (StringUtils.isNotBlank(HuaweiPushToken.token)) {
                return HuaweiPushToken.token;
            }

            ZhiyueApplication app = ZhiyueApplication.getInstance();
            // The first app id source is the AGConnect config bundled with the app, read under the
            // key client/app_id.
            AGConnectServicesConfig options = AGConnectServicesConfig.fromContext(app);
            appId = options.getString("client/app_id");

            Logger.debug(tag, "getToken  appId: " + appId + "ts: " + System.currentTimeMillis());

            // 本地配置中没有时改用应用配置里的华为推送appId
            if (StringUtils.isBlank(appId)) {
                appId = app.getContext().getAppConfig().getHuaweiAppId();
                Logger.debug(tag, "getToken getHWPushAppId appId: " + appId);
            }

            // Both sources are blank, so HW_APPID_NULL is reported and the SDK is never called.
            if (StringUtils.isBlank(appId)) {
                Logger.error(tag, "getToken appId is blank");
                PushTokenUtils.postUmengEvent("HW_APPID_NULL", "appId: " + appId);
                return null;
            }

            // Every caller of this method in this class reaches it from a background thread, since
            // the HMS getToken call is synchronous.
            token = HmsInstanceId.getInstance(app).getToken(appId, tokenScope);
            // Only a non-blank token is cached, so an empty result lets the next call ask the SDK
            // again.
            if (StringUtils.isNotBlank(token)) {
                HuaweiPushToken.token = token;
                PushTokenUtils.postUmengEvent("HW_GETTOKEN_SUCCEED", "token: " + token);
                PushTokenUtils.logUploadResult("3", token, "HW_GETTOKEN_SUCCEED", "token: " + token);
            } else {
                PushTokenUtils.postUmengEvent("HW_GETTOKEN_EMPTY", "token: " + token);
                PushTokenUtils.logUploadResult("3", token, "HW_GETTOKEN_EMPTY", "token: " + token);
            }
            Logger.debug(tag, "getToken token: " + token + " ts: " + System.currentTimeMillis());

        } catch (Exception e) {
            Logger.exception(tag, "getToken error, ts:" + System.currentTimeMillis(), e);
            String error = e.getMessage();
            PushTokenUtils.postUmengEvent("HW_GETTOKEN_EXCEPTION", error);

            PushTokenUtils.logUploadResult("3", "", "HW_GETTOKEN_EXCEPTION", error);
        }
        return token;
    }

    /**
     * Returns true only when a token was obtained and the server upload through
     * PushTokenUtils.sendToken reported success; turnOnPush completes asynchronously and its
     * outcome does not affect the return value.
     */
    public static boolean requestToken() {
        String token = fetchToken();
        if (StringUtils.isNotBlank(token)) {
            HmsMessaging.getInstance(ZhiyueApplication.getInstance()).turnOnPush().addOnCompleteListener(task -> {
                onPushTurnedOn(token, task);
            });
            return reportTokenEvent(1, token);
        }
        return false;
    }



    /**
     * Cache for fetchToken; it starts empty so the first call goes to the SDK, and any non-blank
     * value here short-circuits every later fetch for the life of the process.
     */
    public static String token = "";

    /**
     * Completion callback of turnOnPush; it only logs the token, whether or not the task
     * succeeded.
     */
    public static void onPushTurnedOn(String token, Task<Void> task) {
        Logger.infoFormat(tag, "Turn on push %s", token);
    }

    /**
     * Runs requestToken five times on a new thread, sleeping 1000 * 10 ms after each try; it does
     * not stop early when a try succeeds, and an interrupt ends the loop through the catch.
     */
    public static void retryTokenFiveTimes() {
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 5; i++) {
                        Logger.debug(HuaweiPushToken.tag, "getHuaweiPushTokenIn5Times  i: " + i);
                        requestToken();
                        Thread.sleep(1000 * 10);
                    }
                } catch (Exception e) {
                    Logger.error(HuaweiPushToken.tag, "getHuaweiPushTokenIn5Times failed, " + e);
                }
            }
        }.start();
    }

    /**
     * Loops up to 10000 * 1000 = 10,000,000 times with a 120 second sleep after each try, so in
     * practice it keeps retrying for as long as the process lives.
     */
    public static void retryTokenForever() {
        if (isInifintendHandleTokenSendFlag) return;
        isInifintendHandleTokenSendFlag = true;

        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 10000 * 1000; i++) {
                        Logger.debug(tag, "getHuaweiPushTokenInifintend  i: " + i);
                        requestToken();
                        Thread.sleep(1000 * 120);
                    }
                } catch (Exception e) {
                    Logger.error(tag, "getHuaweiPushTokenInifintend failed, " + e);
                }
            }
        }.start();
    }



    /**
     * Tries once on a background thread; only when that try returns false does it post to the main
     * looper, which then calls retryTokenFiveTimes, and that starts yet another thread.
     */
    public static void requestTokenAtStartup() {
        new Thread() {
            public void run() {
                try {
                    Logger.debug(tag, "setGetHuaWeiPushTokenAtApplication  run ");
                    boolean requested = requestToken();
                    if (!requested) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.debug(tag, "setGetHuaWeiPushTokenAtApplication  getHuaweiPushTokenIn5Times ");
                                retryTokenFiveTimes();
                            }
                        });

                    }
                } catch (Exception e) {
                    Logger.error(tag, "setGetHuaWeiPushTokenAtApplication  failed, " + e);
                }
            }
        }.start();

    }

    /**
     * A tryCount of 1 maps to HW_GETTOKEN and any other value to HW_ONNEWTOKEN; commitToken uses
     * the event name as the prefix of its _UPLOADED or _UPLOAD_FAILED events.
     */
    public static boolean reportTokenEvent(int tryCount, String token) {
        String eventName = tryCount == 1 ? "HW_GETTOKEN" : "HW_ONNEWTOKEN";
        String pushType = "3";
        return PushTokenUtils.sendToken(eventName, pushType, token);
    }

}
