/*
 * Uploads push tokens to the server and reports each outcome as a Umeng analytics event. sendToken
 * remembers the last token and push type in static fields and delegates to commitToken, which
 * calls the app model's commitTokenNoCatch and returns true only for a non-null reply with code 0.
 * postUmengEvent posts commitUmengEvent to the main looper, which attaches device identifiers and
 * version data to the event. sendTokenForever repeats sendToken on its own thread every two
 * minutes, skipping event names already recorded in sentEvents.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送工具类
 */
public class PushTokenUtils {
    /**
     * Event names that already have a sendTokenForever loop; entries are never removed, so a name
     * recorded here does not start another loop.
     */
    public static List<String> sentEvents = new ArrayList<>();

    /**
     * Last token and push type passed to sendToken, exposed through getToken and getPushType.
     */
    public static String token;
    public static String pushType;

    /**
     * 上报记录到友盟
     */
    public static void postUmengEvent(final String eventId, final String error) {
        // Posting to the main looper runs the analytics call on the main thread and returns at
        // once, so callers on background threads do not wait for it.
        try {
            new Handler(Looper.getMainLooper()).post(() -> commitUmengEvent(eventId, error));
        } catch (Exception e) {
            Logger.exception("PushTokenUtils", "commitUM run ", e);
        }
    }

    /**
     * Each event carries the error text plus the device id, IMEI, Android id and two version
     * strings; an exception while building or sending it is logged and not rethrown.
     */
    public static void commitUmengEvent(String eventId, final String error) {
        try {
            Logger.debug("PushTokenUtils", "commitUmeng run  eventId: " + eventId + "   error:" + error);
            AppContext appContext = ZhiyueApplication.getInstance().getContext();

            Map<String, Object> map = new HashMap<>();
            map.put("error", error);
            map.put("device", appContext.getDeviceIdOrUpdate());
            map.put("imei", appContext.getPhoneImei());
            map.put("androidID", appContext.getAndroidId());
            map.put("ver", appContext.getCuttVersion());
            map.put("appVer", appContext.getDeviceInfo().getAppVersion());

            MobclickAgent.onEventObject(ZhiyueApplication.getInstance(), eventId, map);
        } catch (Exception e) {
            Logger.exception("PushTokenUtils", "commitUM run error ", e);
        }
    }

    /**
     * The synchronized keyword covers only starting the thread; the sentEvents check and add run
     * later on that thread. Each loop calls sendToken up to 100000 times, 120 s apart, and keeps
     * going after a successful upload.
     */
    public static synchronized void sendTokenForever(final String eventName, final String pushType, final String token) {
        new Thread() {
            public void run() {
                try {

                    if (getSentEvents().contains(eventName)) return;
                    getSentEvents().add(eventName);

                    Logger.debug("PushTokenUtils", "sendPushTokenInifintend  eventName: " + eventName +
                            "   pushType: " + pushType +
                            "   token: " + token);

                    for (int i = 0; i < 100000; i++) {
                        Logger.debug("PushTokenUtils", "sendPushTokenInifintend  i: " + i);
                        sendToken(eventName, pushType, token);
                        Thread.sleep(1000 * 120);
                    }
                } catch (Exception e) {
                    Logger.error("PushTokenUtils", "sendPushTokenInifintend failed, " + e);
                }
            }
        }.start();

    }

    /**
     * Records the token and push type before uploading, so getToken reflects the most recent
     * attempt even when the upload fails.
     */
    public static boolean sendToken(final String eventName, final String pushType, final String token) {
        PushTokenUtils.pushType = pushType;
        PushTokenUtils.token = token;
        Logger.debug("PushTokenUtils", "sendToken: token: " + token + " pushType:" + pushType);
        return commitToken(eventName, pushType, token, false);
    }

    /**
     * Event names derive from eventName, e.g. HW_GETTOKEN gives HW_GETTOKEN_UPLOADED on success
     * and HW_GETTOKEN_UPLOAD_FAILED on failure.
     */
    public static boolean commitToken(String eventName, String pushType, final String token, boolean delayed) {
        boolean succeed = false;
        String eventNameFailed = eventName + "_UPLOAD_FAILED";
        try {
            Logger.debug("PushTokenUtils", "sendToken eventName: " + eventName +
                    "   pushType: " + pushType +
                    "  token: " + token);

            // The delayed flag is passed through to the model; a null reply is reported below as
            // send delay.
            ActionMessage msg = ZhiyueApplication.getInstance().getZhiyueModel().commitTokenNoCatch(token, pushType, delayed);

            // Only code 0 counts as success; any other code, or a null message, takes the failure
            // branch.
            if (msg != null && msg.getCode() == 0) {
                succeed = true;
                String eventNameSucceed = eventName + "_UPLOADED";
                PushTokenUtils.postUmengEvent(eventNameSucceed, "token: " + token);

                logUploadResult(pushType, token, eventNameSucceed, "");

                Logger.debug("PushTokenUtils", "initHuaWeiPush HuaWeiPush commit id code " + msg.getCode() + "--" + "message --" + msg.getMessage());
            } else {
                String msgStr = "";
                if (msg != null) {
                    msgStr = "Message: " + msg.getMessage() + "   || HttpStatusCode: " + msg.getHttpStatusCode();
                } else {
                    msgStr = "send delay";
                }
                msgStr += "  || token: " + token;
                PushTokenUtils.postUmengEvent(eventNameFailed, msgStr);

                logUploadResult(pushType, token, eventNameFailed, msgStr);
            }

        } catch (Exception e) {
            Logger.exception("PushTokenUtils", "sendToken error ", e);
            // getMessage may return null, in which case the reported text starts with the word
            // null.
            String msgStr = e.getMessage();

            msgStr += "  || token: " + token;
            PushTokenUtils.postUmengEvent(eventNameFailed, msgStr);

            logUploadResult(pushType, token, eventNameFailed, msgStr);
        }
        return succeed;
    }

    public static void logUploadResult(String pushType, String token, String umengEventName, String umengEventValue) {
    }

    public static List getSentEvents() {
        return sentEvents;
    }

    public static String getToken() {
        return token;
    }

    public static String getPushType() {
        return pushType;
    }
}
