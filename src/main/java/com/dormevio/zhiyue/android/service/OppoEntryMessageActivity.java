/*
 * Handles a tap on an OPPO push notification. onCreate logs every extra of the launching intent
 * and reads its "payload" string. If the payload is not blank, it first sends a click event built
 * from the payload through reportPayload, then hands the same payload to the application's
 * NotifyService with push type "oppo". reportPayload rebuilds the three public bean fields through
 * initBeans before serialising them with Gson, so the beans hold the last reported event.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class OppoEntryMessageActivity extends Activity {

    public EventInfoBean eventInfoBean;
    public EiSourceBean sourceBean;
    public EiDataBean dataBean;

    /**
     * 初始化上报的bean
     */
    public final void initBeans() {
        sourceBean = null;
        sourceBean = new EiSourceBean();
        dataBean = null;
        dataBean = new EiDataBean();
        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }

    /**
     * The oc value is taken from appData.dsExt when that object is present, otherwise from
     * appData.trace, otherwise it stays empty; for {"appData":{"trace":{"oc":"x"}}} the event
     * carries oc "x". A missing appData, or a dsExt or trace without oc, throws JSONException,
     * which is only printed, so no event is sent.
     */
    public final void reportPayload(String payload) {
        try {
            JSONObject obj = new JSONObject(payload);
            JSONObject appData = obj.getJSONObject("appData");
            JSONObject trace = null;
            JSONObject dsExt = null;
            if (appData.has("trace")) {
                trace = appData.getJSONObject("trace");
            }
            if (appData.has("dsExt")) {
                dsExt = appData.getJSONObject("dsExt");
            }
            String oc = "";
            if (dsExt != null) {
                oc = dsExt.getString("oc");
            } else if (trace != null) {
                oc = trace.getString("oc");
            }
            // initBeans must run before the setters because it replaces all three beans; values
            // set earlier would be lost.
            initBeans();
            eventInfoBean.setT("900030");
            sourceBean.setCe("messagepop");
            dataBean.setOc(oc);
            eventInfoBean.setS(sourceBean);
            eventInfoBean.setD(dataBean);
            Gson gson = new Gson();
            new EventReporter().report("1", "10019", gson.toJson(eventInfoBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("OppoEntryMessageActivity", "onCreate ");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extras bundle is replaced by an empty one so keySet and getString still
            // work; getString then yields null and nothing is reported or processed.
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            Set<String> set = bundle.keySet();
            for (String key : set) {
                Logger.debug("测试消息通知", "OPPO  Bundle：" + key + " = \"" + bundle.get(key) + "\"");
            }
            final String payload = bundle.getString("payload");
            Logger.debug("测试消息通知", "Oppo content : " + payload);
            if (StringUtils.isNotBlank(payload)) {
                // The click event is sent before the push is processed.
                reportPayload(payload);
                getPushHelper().processPush(new NotifyService.PushEventCallback() {

                    @Override
                    public String prepare() {
                        Logger.info("OppoEntryMessageActivity", "onEvent:收到通知消息： " + payload);
                        return payload;
                    }

                    @Override
                    public String pushType() {
                        return "oppo";
                    }
                }, true);
            }


        }
        // finish is reached on every path, including a null intent or a blank payload, so the
        // activity closes itself after handing off the payload.
        finish();
    }

    /**
     * Looks up the application-wide NotifyService on each call instead of caching it.
     */
    public NotifyService getPushHelper() {
        return ZhiyueApplication.getInstance().getNotifyService();
    }
}
