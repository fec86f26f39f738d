/*
 * Receives push callbacks through the Rong receiver it extends. On a successful "register" result
 * with a non-blank token, it stores the token and its time in app settings and reports it through
 * PushTokenUtils. A notification click that arrives while the application's initState is below 1
 * is queued, and an AppInitManager listener replays the queue when init ends. Otherwise the click
 * first reports an event carrying the content's "oc" value. It then either forwards the raw
 * content to the application's push Handler, when the extras contain the from_app_self key, or
 * reads the content as a Rong message, turns it into a PushVO and forwards that as JSON. mMessage
 * is shared and is overwritten by each of the arrived, pass-through and click callbacks.
 */
package com.dormevio.zhiyue.android.service;

import app.config.PushTokenUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.RongPushClient;
import io.rong.push.platform.mi.MiMessageReceiver;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;
import json.JsonSerializer;

public class MiPushBroadcastReceiver extends MiMessageReceiver {

    private static final String TAG = "MiPushBroadcastReceiver";
    private static final String PUSH_MESSAGE_IS_FROM_SELF = "from_app_self";
    private String mMessage;

    public static final int SEND_MESSAGE_TO_MAIN_THREAD = 1;

    /**
     * Rebuilt by cleanData before each report so fields from an earlier report are not carried
     * into the next.
     */
    private EiSourceBean eiSourceBean;
    private EiDataBean eiDataBean;
    private EventInfoBean eventInfoBean;

    /**
     * Created lazily on the first early click and kept in instance fields, so the queue and its
     * listener belong to this receiver instance.
     */
    private CopyOnWriteArrayList<PendingMessage> bindList;
    private AppInitManager.AppInitListener bindAppInitImp;

    /**
     * Gives each report fresh, empty event beans.
     */
    private void cleanData() {
        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();
        eiDataBean = null;
        eiDataBean = new EiDataBean();
        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        mMessage = message.getContent();
        Logger.info(TAG, "onReceivePassThroughMessage:" + mMessage);
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {//消息点击回调
        Logger.info(TAG, "cutt onNotificationMessageClicked 1");
        Logger.info(TAG, "cutt onNotificationMessageClicked 2");
        Logger.debug("测试消息通知", "小米 MiPushMessage：" + new Gson().toJson(message));

       // While initState is below 1 the click is not handled; it is stored with its context and
       // handled later by replay through this same method.
       if (ZhiyueApplication.getInstance().initState.get()<1){
            Logger.debug(TAG, "mipush onNotificationMessageClicked < 1 ");
            if (bindList == null)
                bindList = new CopyOnWriteArrayList<PendingMessage>();
            if (this.bindAppInitImp == null) {
                // Built once per receiver and reused, so every queued click registers the same
                // listener object.
                this.bindAppInitImp = new AppInitManager.AppInitListener() {
                    @Override
                    public void doEnd() {
                        super.doEnd();
                        Logger.debug(TAG, "mipush onNotificationMessageClicked doEnd");
                        // Removes itself first, then snapshots and clears the queue before
                        // replaying, so a replayed click that queues again goes into the emptied
                        // list and is not lost by the clear.
                        AppInitManager.getInstance().removeListener(bindAppInitImp);
                        CopyOnWriteArrayList<PendingMessage> clone = (CopyOnWriteArrayList) bindList.clone();
                        bindList.clear();
                        for (PendingMessage m : clone) {
                            if (m != null)
                                onNotificationMessageClicked(m.getContext(), m.getMessage());
                        }
                    }
                };
            }
            AppInitManager.getInstance().addListener(this.bindAppInitImp);
            bindList.add(new PendingMessage(context, message));
            return;
        }

        mMessage = message.getContent();
        Logger.info(TAG, "onNotificationMessageClicked:" + mMessage);

        //上传自定义数据
        commitData(message.getContent());
        if (message.getExtra() != null && message.getExtra().size() > 0) {
            Logger.info(TAG, "onNotificationMessageClicked Extra size : " + message.getExtra().size());
            // Only the presence of the key is checked, not its value; a message with no extras at
            // all takes the Rong path.
            if (message.getExtra().containsKey(PUSH_MESSAGE_IS_FROM_SELF)) {
                Logger.info(TAG, "onNotificationMessageClicked Is PUSH_MESSAGE_IS_FROM_SELF");
                // Blank content sends nothing to the Handler.
                if (StringUtils.isNotBlank(mMessage)) {
                    Message msg = Message.obtain();
                    msg.obj = mMessage;
                    Handler miPushHandler = ZhiyueApplication.getInstance().getMiPushHandler();
                    if (miPushHandler != null) {
                        Logger.info(TAG, "onNotificationMessageClicked miPushHandler.sendMessage");
                        miPushHandler.sendMessage(msg);
                    }
                }
            } else {
                Logger.info(TAG, "onNotificationMessageClicked toRongCloud 1");
                toRongCloud(mMessage);
            }
        } else {
            Logger.info(TAG, "onNotificationMessageClicked toRongCloud 2");
            toRongCloud(mMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        mMessage = message.getContent();
        Logger.info(TAG, "onNotificationMessageArrived:" + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Logger.info(TAG, "onCommandResult:" + message.getCommand());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String token = null;
        String cmdArg1 = message.getCommand();
        Logger.info(TAG, "onReceiveRegisterResult:" + cmdArg1 + "--code is " + message.getResultCode());
        List<String> arg = message.getCommandArguments();
        // The token is the first command argument, or null when there are none.
        if (arg != null && arg.size() > 0) {
            token = arg.get(0);
        }
        // Only the "register" command is handled; a non-zero result code goes to toInitOtherPush.
        if ("register".equals(cmdArg1)) {
            if (message.getResultCode() == 0L) {// 注册成功
                ZhiyueApplication app = (ZhiyueApplication) context
                        .getApplicationContext();
                Calendar c = Calendar.getInstance();
                long long_time = c.getTimeInMillis();
                // A blank token skips reporting and storing entirely, even when registration
                // succeeded.
                if (StringUtils.isNotBlank(token)) {
                    Logger.verbose(TAG, token);
                    PushTokenUtils.postUmengEvent("Xiaomi_" + "ONNEWTOKEN_CALLED", "token: " + token);
                    PushTokenUtils.logUploadResult("2", token, "Xiaomi_" + "ONNEWTOKEN_CALLED", "");
                    commitClientId(app.getZhiyueModel(), token);
                    app.getAppSettings().setMiPushToken(
                            token);
                    app.getAppSettings().setMiPushTokenTime(
                            long_time);
                    PushTokenUtils.sendTokenForever("Xiaomi", "2", token);
                }
            } else {
                toInitOtherPush();
            }
        }
    }

    private void toInitOtherPush() {
    }

    /**
     * 上传OC备注源
     */
    private void commitData(String msg) {
        // Resolves the "oc" value: dsExt is a string that holds JSON and is parsed a second time,
        // and its "oc" wins over the one in the "trace" object. For example,
        // {"trace":{"oc":"a"},"dsExt":"{\"oc\":\"b\"}"} reports "b"; with neither key the value is
        // an empty string. If the chosen object lacks "oc", getString throws JSONException and no
        // event is reported.
        try {
            Log.d("MiPushBroadcastReceiver", "commitData: " + msg);
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject type = null;
            String traceType = "";
            if (jsonObject.has("trace")) {
                type = jsonObject.getJSONObject("trace");
            }

            String dsExtString = null;
            JSONObject dsExt = null;
            if (jsonObject.has("dsExt")) {
                dsExtString = jsonObject.getString("dsExt");
                Log.d("MiPushBroadcastReceiver", "commitData: dsExtString: " + dsExtString);
                if (dsExtString != null) {
                    dsExt = new JSONObject(dsExtString);
                }
            }

            if (dsExt != null) {
                traceType = dsExt.getString("oc");
            } else if (type != null) {
                traceType = type.getString("oc");
            }

            Log.d("MiPushBroadcastReceiver", "commitData: oc: " + traceType);
            cleanData();
            // Each click report uses event type "900030" with source "messagepop", sent through
            // EventReporter with fixed arguments "1" and "10019".
            eventInfoBean.setT("900030");
            eiSourceBean.setCe("messagepop");
            eiDataBean.setOc(traceType);
            eventInfoBean.setS(eiSourceBean);
            eventInfoBean.setD(eiDataBean);
            Gson gson = new Gson();
            EventReporter eventReporter = new EventReporter();
            eventReporter.report("1", "10019", gson.toJson(eventInfoBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The need-commit flag is cleared before sendToken runs, so it stays cleared even if sending
     * throws and the catch branch runs.
     */
    private void commitClientId(ZhiyueModel zhiyueModel, String clientId) {
        try {
            Logger.verbose(TAG, "is do commit xiaomi token");
            ZhiyueApplication.getInstance().setNeedCommitPushToken(false);
            PushTokenUtils.sendToken("Xiaomi", "2", clientId);
        } catch (Exception e) {
            Logger.error(TAG, " xiaomi commit token error ", e);
            toInitOtherPush();
        }
    }

    private void toRongCloud(String msg) {
        // A parse failure yields null, and then nothing is forwarded.
        RongCloudPushMessageFromMI rongCloudPushMessageFromMI = convertRongCloudMesageToPushVO(msg);
        if (rongCloudPushMessageFromMI != null) {
            PushVO vo = pushNotificationMessageToPushV0(rongCloudPushMessageFromMI);

            String rongPushMsgStr = null;
            try {
                rongPushMsgStr = JsonSerializer.toJson(vo);
                Logger.debug(TAG, "toRongCloud rongPushMsgStr: " + rongPushMsgStr);
                if (StringUtils.isNotBlank(rongPushMsgStr)) {
                    Message miPushMsg = Message.obtain();
                    miPushMsg.obj = rongPushMsgStr;
                    Handler miPushHandler = ZhiyueApplication.getInstance().getMiPushHandler();
                    if (miPushHandler != null) {
                        miPushHandler.sendMessage(miPushMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catching Throwable covers both a parse error and a null result reaching the log line; in
     * either case the result stays null or as parsed and is returned without rethrowing.
     */
    private RongCloudPushMessageFromMI convertRongCloudMesageToPushVO(String message) {
        RongCloudPushMessageFromMI result = null;
        try {
            Logger.debug(TAG, "convertRongCloudMesageToPushVO mMessage:" + message);
            result = JsonParser.parse(message, RongCloudPushMessageFromMI.class);
            Logger.debug(TAG,
                    "convertRongCloudMesageToPushVO FromUserId:" + result.getFromUserId()
                            + "   fromUserName:" + result.getFromUserName());
        } catch (Throwable e) {
            Logger.error(TAG, "convertRongCloudMesageToPushVO  error ", e);
        }
        return result;
    }

    /**
     * Maps the Rong message onto PushVO fields with type 1, aid 0 and qmid 1005. pid is the
     * application id only when it is all digits, otherwise 0. msg joins sender name and content,
     * so name "x" and content "hi" give "x:hi".
     */
    private PushVO pushNotificationMessageToPushV0(RongCloudPushMessageFromMI rongCloudPushMsgFromMI) {
        ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
        int pid = 0;
        if (TextUtils.isDigitsOnly(zhiyueApplication.getAppId())) {
            pid = NumberUtils.parseInt(zhiyueApplication.getAppId());
        }
        long qmid = NumberUtils.parseLong("1005");
        String msg = rongCloudPushMsgFromMI.getFromUserName() + ":" + rongCloudPushMsgFromMI.getContent();
        String tasId = rongCloudPushMsgFromMI.getFromUserId();
        String articleContent = "";
        String channelType = rongCloudPushMsgFromMI.getChannelType();
        // Only a numeric channel type equal to the GROUP ordinal switches the task id to
        // fromUserPo and marks the article content "group"; any other value keeps the sender id.
        if (StringUtils.isNotBlank(channelType) && TextUtils.isDigitsOnly(channelType)
                && Integer.valueOf(rongCloudPushMsgFromMI.getChannelType()) == RongPushClient.ConversationType.GROUP.ordinal()) {
            tasId = rongCloudPushMsgFromMI.getFromUserPo();
            articleContent = "group";
        }

        long aid = 0;
        // The timestamp is passed along as its decimal string.
        String ct = String.valueOf(rongCloudPushMsgFromMI.getTimestamp());
        PushVO vo = new PushVO();
        vo.setPid(pid);
        vo.setAid(aid);
        vo.setQmid(qmid);
        vo.setMsg(msg);
        vo.setType(1);
        vo.setTaskid(tasId);
        vo.setArticleContent(articleContent);
        vo.setCt(ct);
        return vo;
    }

    /**
     * Holds the context and message of a click that arrived before init ended, so doEnd can replay
     * it through onNotificationMessageClicked.
     */
    public class PendingMessage {
        Context context;
        MiPushMessage message;

        public PendingMessage(Context context, MiPushMessage message) {
            this.context = context;
            this.message = message;
        }

        public Context getContext() {
            return context;
        }

        public MiPushMessage getMessage() {
            return message;
        }
    }
}
