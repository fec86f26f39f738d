/*
 * Handles a push notification that opens this screen: it logs every intent extra and, when the
 * "payload" extra is not blank, reports a tracking event built from the payload's JSON and passes
 * the raw payload to the application's NotifyService as a "vivo" push. The activity calls finish
 * at the end of onCreate on every path, so it shows no screen of its own.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.service.NotifyService;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ViviEntryActivity extends ZhiyueActivity {
    private static final String TAG = "ViviEntryActivity";
    private EiDataBean eiDataBean;
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;


    /**
     * Replaces all three beans with fresh instances, so no field from an earlier report carries
     * into the next one; commitData calls this before it sets any field.
     */
    private void cleanData() {
        this.eiSourceBean = null;
        this.eiSourceBean = new EiSourceBean();
        this.eiDataBean = null;
        this.eiDataBean = new EiDataBean();
        this.eventInfoBean = null;
        this.eventInfoBean = new EventInfoBean();
    }

    /**
     * The payload must be a JSON object with an "appData" object, or a JSONException is printed
     * and nothing is reported. oc is read from "dsExt" if present, else from "trace", else it
     * stays "". For example, {"appData":{"trace":{"oc":"a1"}}} reports oc "a1". A present "dsExt"
     * or "trace" without "oc" also throws, and no report is sent.
     */
    private void commitData(String str) {
        try {
            JSONObject appData = new JSONObject(str).getJSONObject("appData");
            JSONObject trace = appData.has("trace") ? appData.getJSONObject("trace") : null;
            JSONObject dsExt = appData.has("dsExt") ? appData.getJSONObject("dsExt") : null;
            String oc = "";
            if (dsExt != null) {
                oc = dsExt.getString("oc");
            } else if (trace != null) {
                oc = trace.getString("oc");
            }
            cleanData();
            // The event bean nests the source bean and the data bean. Gson serialises the whole
            // tree to JSON, and EventReporter sends it.
            this.eventInfoBean.setT("900030");
            this.eiSourceBean.setCe("messagepop");
            this.eiDataBean.setOc(oc);
            this.eventInfoBean.setS(this.eiSourceBean);
            this.eventInfoBean.setD(this.eiDataBean);
            Gson gson = new Gson();
            EventReporter eventReporter = new EventReporter();
            eventReporter.report("1", "10019", gson.toJson(this.eventInfoBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug(TAG, "onCreate ");
        Intent intent = getIntent();
        // Without extras nothing is reported or handled, but the activity still finishes.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            for (Object obj : extras.keySet()) {
                Logger.debug(TAG, "VIVO  Bundle：" + obj + " = \"" + extras.get((String) obj) + "\"");
            }
            final String string = extras.getString("payload");
            if (StringUtils.isNotBlank(string)) {
                Logger.debug(TAG, "ViviEntryActivity  message : " + string);
                commitData(string);
                // prepare hands back the same payload string that was reported just above.
                getNotifyService().handlePushMessage(new NotifyService.PushEventCallback() {
                    @Override
                    public String pushType() {
                        return "vivo";
                    }

                    @Override
                    public String prepare() {
                        Logger.info(ViviEntryActivity.TAG, "onEvent:收到通知消息： " + string);
                        return string;
                    }
                }, true);
            }
        }
        finish();
    }

    /**
     * Looked up from the application singleton on every call, not cached.
     */
    public NotifyService getNotifyService() {
        return ZhiyueApplication.getInstance().getNotifyService();
    }
}
