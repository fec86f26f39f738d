/*
 * Activity opened from a push notification tap that turns the launch intent into a push message
 * for the app-wide NotifyService and then finishes. onCreate takes one of two paths. A "rong" data
 * URI with isFromPush=true has its "options" extra unescaped into JSON, reported as a click event
 * through commitPushData, wrapped in a PushVO and dispatched as "rongcloud2". Any other intent has
 * its "payload" extra dispatched as "huawei". The three event beans are shared fields that
 * resetBeans replaces before each report. Every path, including error paths, ends in finish().
 */
package com.dormevio.zhiyue.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;

import io.rong.push.RongPushClient;

import json.JsonSerializer;

import org.json.JSONObject;

public class HuaWeiEntryMessageActivity extends Activity {

    public EiSourceBean sourceBean;
    public EiDataBean dataBean;
    public EventInfoBean eventInfoBean;

    /**
     * Swaps in fresh instances of all three beans, so values set by an earlier report cannot carry
     * into the next one.
     */
    public final void resetBeans() {
        sourceBean = null;
        sourceBean = new EiSourceBean();
        dataBean = null;
        dataBean = new EiDataBean();
        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }

    /**
     * Builds a click-event report from the given object's appData. The oc value is taken from
     * appData.dsExt.oc when dsExt exists, otherwise from appData.trace.oc, and otherwise it stays
     * "". Any JSON failure, such as a missing appData, is logged and nothing is reported.
     */
    public final void commitPushData(JSONObject rcJson) {
        try {
            String trace_oc = "";
            String dsExt_oc = "";
            JSONObject appData = rcJson.getJSONObject("appData");

            //解析trace
            JSONObject trace = null;
            if (appData.has("trace")) {
                trace = appData.getJSONObject("trace");
            }
            //解析dsExt
            JSONObject dsExt = null;
            if (appData.has("dsExt")) {
                dsExt = appData.getJSONObject("dsExt");
            }
            //获取oc
            if (dsExt != null) {
                // If dsExt exists but has no "oc" key, getString throws and the trace fallback is
                // never tried.
                dsExt_oc = dsExt.getString("oc");//dsExt_oc
            } else {
                if (trace != null) {
                    trace_oc = trace.getString("oc");//trace_oc
                }
            }

            resetBeans();
            String oc = "";

            // The choice is checked again for emptiness because either getString call can return
            // "". If both are empty, oc is reported as "".
            if (!TextUtils.isEmpty(dsExt_oc)) {
                oc = dsExt_oc;
            } else if (!TextUtils.isEmpty(trace_oc)) {
                oc = trace_oc;
            }

            // The event type, source tag and report ids are fixed literals that are passed through
            // unchanged.
            eventInfoBean.setT("900030");
            sourceBean.setCe("messagepop");
            dataBean.setOc(oc);

            eventInfoBean.setS(sourceBean);
            eventInfoBean.setD(dataBean);
            Gson gson = new Gson();

            // The bean tree, with the source and data beans nested inside eventInfoBean, is
            // serialized with Gson and handed to EventReporter.
            new EventReporter().report("1", "10019", gson.toJson(eventInfoBean));
        } catch (Exception e) {
            Logger.error("HuaWeiEntryMessageActivity", "commitData error ", e);
        }
    }

    /**
     * Dispatching goes through the NotifyService held by the application instance.
     */
    public NotifyService getPushDispatcher() {
        return ZhiyueApplication.getInstance().getNotifyService();
    }

    /**
     * Wraps the three values in a PushEventCallback whose prepare logs the content and returns it
     * unchanged; the trailing true flag is passed on as-is.
     */
    public final void dispatchPushMessage(final String content, final String pushType, final boolean fromRongyun) {
        Logger.debug("HuaWeiEntryMessageActivity", "toNotifyService  content:" + content);
        getPushDispatcher().dispatch(new NotifyService.PushEventCallback() {
            @Override
            public String prepare() {
                Logger.info("HuaWeiEntryMessageActivity", "onEvent:收到通知消息： " + content);
                return content;
            }

            @Override
            public String pushType() {
                return pushType;
            }

            @Override
            public boolean isFromRongyun() {
                return fromRongyun;
            }
        }, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("HuaWeiEntryMessageActivity", "onCreate==");
        try {

            Intent intent = getIntent();
            if (null != intent) {
                try {
                    // The rong path needs scheme "rong" and the query parameter isFromPush equal
                    // to "true". Any other intent falls through to the payload handling below.
                    if (intent.getData() != null && intent.getData().getScheme() != null && intent.getData().getScheme().equals("rong")) {
                        if (intent.getData().getQueryParameter("isFromPush") != null) {
                            Logger.debug("HuaWeiEntryMessageActivity", "onCreate  is rong yun");
                            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                                String options = getIntent().getStringExtra("options");
                                Logger.debug("HuaWeiEntryMessageActivity", "options : " + options);
                                Logger.debug("测试消息通知", "华为 options : " + options);
                                // These replacements turn nested JSON that arrived as quoted
                                // strings into inline objects. For example,
                                // {"rc":"{\"id\":\"a\"}"} becomes {"rc":{\"id\":\"a\"}"}, then
                                // {"rc":{\"id\":\"a\"}}, then {"rc":{"id":"a"}}. A null options
                                // extra throws here; the outer catch logs it, and the payload path
                                // then runs.
                                options = options.replace("\"{", "{");
                                options = options.replace("}\"", "}");
                                options = options.replace("\\\"", "\"");
                                Logger.debug("HuaWeiEntryMessageActivity", "options replace : " + options);
                                try {
                                    JSONObject optionsJson = new JSONObject(options);
                                    if (optionsJson.has("rc")) {
                                        JSONObject rcJson = optionsJson.getJSONObject("rc");
                                        Logger.debug("HuaWeiEntryMessageActivity", "rc:" + rcJson);
                                        // getString throws if tId, targetId or id is missing. That
                                        // sends control to the inner catch, so nothing is
                                        // dispatched, but the activity still finishes below.
                                        String tId = rcJson.getString("tId");
                                        String targetId = rcJson.getString("targetId");

                                        String pushId = rcJson.getString("id");
                                        if (!TextUtils.isEmpty(pushId)) {
                                            RongPushClient.recordNotificationEvent(pushId);
                                            Logger.debug("HuaWeiEntryMessageActivity", "pushId:" + pushId);
                                        }

                                        String ext = "";
                                        // The ext object is only logged.
                                        if (rcJson.has("ext") && rcJson.getJSONObject("ext") != null) {
                                            ext = rcJson.getJSONObject("ext").toString();
                                            Logger.debug("HuaWeiEntryMessageActivity", "ext:" + ext);
                                        }

                                        ZhiyueApplication currentApplication = ZhiyueApplication.getInstance();
                                        final String user_id = currentApplication.getZhiyueModel().getUserId();
                                        int pid = 0;
                                        // pid stays 0 unless the user id is made up only of
                                        // digits.
                                        if (TextUtils.isDigitsOnly(user_id)) {
                                            pid = NumberUtils.parseInt(user_id);
                                        }

                                        long qmid = NumberUtils.parseLong("1005");

                                        String msg = "";
                                        // Without appData, msg stays "" and no click event is
                                        // reported, but the PushVO is still dispatched.
                                        if (optionsJson.has("appData")) {
                                            Logger.debug("HuaWeiEntryMessageActivity", "pushData:" + optionsJson.getString("appData"));
                                            msg = optionsJson.getString("appData");
                                            commitPushData(optionsJson);
                                        }
                                        Logger.debug("测试消息通知", "华为 msg : " + msg);
                                        // The PushVO carries the user id as pid, targetId as the
                                        // task id, the appData text as msg, and the current time
                                        // in milliseconds as a string; aid is fixed at 0 and type
                                        // at 1.
                                        PushVO pushVO = new PushVO();
                                        pushVO.setPid(pid);
                                        pushVO.setAid(0L);
                                        pushVO.setQmid(qmid);
                                        pushVO.setMsg(msg);
                                        pushVO.setType(1);
                                        pushVO.setTaskid(targetId);
                                        pushVO.setArticleContent("");
                                        pushVO.setCt(System.currentTimeMillis() + "");

                                        String rongPushMsgStr = JsonSerializer.toJson(pushVO);
                                        Logger.debug("HuaWeiEntryMessageActivity", "rongPushMsgStr : " + rongPushMsgStr);
                                        Logger.debug("测试消息通知", "华为  pushVO: " + rongPushMsgStr);
                                        dispatchPushMessage(rongPushMsgStr, "rongcloud2", true);
                                    }
                                } catch (Exception e) {
                                    Logger.error("HuaWeiEntryMessageActivity", "onCreate JSON error ", e);
                                }

                                // The rong path finishes here even when JSON parsing failed, so it
                                // never reaches the payload handling.
                                finish();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("HuaWeiEntryMessageActivity", "onCreate  error ", e);
                }

                // Reached for intents that are not rong pushes and when the rong checks threw an
                // exception; every extra is logged key by key, with "NULL" for null values.
                Logger.debug("HuaWeiEntryMessageActivity", "Intent extras=============");
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    for (String key : bundle.keySet()) {
                        Logger.info("HuaWeiEntryMessageActivity", key + " : " + (bundle.get(key) != null ? bundle.get(key) : "NULL"));
                    }
                }
                Logger.debug("HuaWeiEntryMessageActivity", "onCreate  is self");
                final String content = getIntent().getStringExtra("payload");
                Logger.debug("HuaWeiEntryMessageActivity", "HUAWEI onCreate  is self  content : " + content);
                DebugLog.log("1、HuaWeiEntryMessageActivity " + content, true);
                // A blank or missing payload is not dispatched, but the activity still finishes.
                if (StringUtils.isNotBlank(content)) {
                    dispatchPushMessage(content, "huawei", false);
                }
                finish();
            } else {
                Logger.debug("HuaWeiEntryMessageActivity", "intent is null");
                finish();
            }
        } catch (Throwable e) {
            Logger.error("HuaWeiEntryMessageActivity", "onCreate  error ", e);
            finish();
        }
    }
}
