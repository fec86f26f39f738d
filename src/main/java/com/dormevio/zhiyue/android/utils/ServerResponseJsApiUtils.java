/*
 * Inspects JSON server responses for two optional fields: a jsApiExt payload that asks the app to
 * open a URL or HTML page, and a deviceUserId that is copied into ZhiyueModel.
 * ResponseJsApiManager is the entry point; it parses a raw string and passes the object first to
 * checkResponseJSApiExt, then to checkResponseDeviceUserId. The jsApiExt action does not run at
 * once. It is posted to the main thread one second later, where it opens the content on the top
 * activity unless that activity already shows it or the same payload ran within the last second.
 * The static lastJsApiExtBvo and lastTime carry that duplicate window across calls.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import java.io.Serializable;

import org.json.JSONObject;

import activitystack.ActivityStack;
import json.JsonParser;

public class ServerResponseJsApiUtils {
    private static final String TAG = "ServerResponseJsApiUtils";
    /**
     * Written only inside the delayed main-thread runnable, when an action passes the duplicate
     * checks, and compared against the clock to enforce the 1000 ms repeat window.
     */
    private static long lastTime; // 最后响应一次数据的时间
    /**
     * Created lazily by whichever synchronized entry point runs first, then shared by both.
     */
    private static JsonParser jsonParser;

    /**
     * Prefers the top-level deviceUserId. If that value is empty or "0", it falls back to
     * result.deviceUserId. ZhiyueModel.deviceUserId is only overwritten with a non-empty id that
     * is not "0", and any exception is swallowed, leaving the stored id unchanged.
     */
    public static synchronized void checkResponseDeviceUserId(JSONObject model){
        if (model == null)
            return;
        try {
            String deviceUserId = model.optString("deviceUserId");
            if (StringUtils.isNotEmpty(deviceUserId) && !"0".equals(deviceUserId)) {
                ZhiyueModel.deviceUserId = deviceUserId;
            } else {
                JSONObject jsonObject = model.getJSONObject("result");
                // A missing or non-object result makes getJSONObject throw, which lands in the
                // catch below; these checks only screen a value it did return, comparing
                // JSONObject.NULL by identity.
                if (jsonObject != null && jsonObject != JSONObject.NULL) {
                    String userId = jsonObject.getString("deviceUserId");
                    if (StringUtils.isNotEmpty(userId) && !"0".equals(userId)) {
                        ZhiyueModel.deviceUserId = userId;
                    }
                }
            }
        } catch (Throwable e) {

        }
    }
    /**
     * 解析响应的model jsApiExt 字段
     */
    public static synchronized void checkResponseJSApiExt(JSONObject model) {
        try {
            if (jsonParser == null) {
                jsonParser = new JsonParser();
            }
            // Responses without the key, or with an empty string value, return before any parsing.
            if (!model.has("jsApiExt")) {
                return;
            }
            String data = model.getString("jsApiExt");
            if (StringUtils.isEmpty(data)) {
                return;
            }
            Logger.debug(TAG, "ResponseJsApiManager  handle  data: " + data);
            // The field holds a JSON string that the parser maps onto JsApiExtBvo's type and
            // content.
            final JsApiExtBvo jsApiExtBvo = jsonParser.parse(data , JsApiExtBvo.class);
            if (jsApiExtBvo == null) {
                return;
            }
            Logger.debug(TAG, "ResponseJsApiManager  handle  jsApiExtBvo.getType: " + jsApiExtBvo.getType() + "   jsApiExtBvo.getContent: " + jsApiExtBvo.getContent());
            // The action runs on the main looper after 1000 ms, outside this method's lock. The
            // payload is captured as a final local, and the duplicate state is read and written
            // only inside the runnable, so that state is touched only on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debug(TAG, "ResponseJsApiManager  postDelayed run  lastTime:" + lastTime + "  jsApiExtBvo.getType: " + jsApiExtBvo.getType() + "   jsApiExtBvo.getContent: " + jsApiExtBvo.getContent());
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        // A finishing or destroyed top activity cannot host a new screen, so
                        // getValidActivity supplies the context instead.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            activity = ActivityStack.getInstance().getValidActivity();
                        }
                        // 栈顶已打开相同内容，或相同内容1秒内执行过时不再处理
                        if (isOpened(jsApiExtBvo.getContent())) {
                            Logger.warn(TAG, "ResponseJsApiManager isOpened return  jsApiExtBvo Content: " + jsApiExtBvo.getContent());
                            return;
                        } else if (jsApiExtBvo.equals(lastJsApiExtBvo)) {
                            if ("url".equals(jsApiExtBvo.getType()) && jsApiExtBvo.getContent() != null && !jsApiExtBvo.getContent().contains("/jsapi/") && (System.currentTimeMillis() - lastTime < 1000)) {
                                //相同内容1秒内执行过 return;
                                Logger.warn(TAG, "相同内容1秒内执行过 return");
                                return;
                            } else if ("html".equals(jsApiExtBvo.getType()) && (System.currentTimeMillis() - lastTime < 1000)) {
                                //相同内容1秒内执行过 return;
                                Logger.warn(TAG, "相同内容1秒内执行过 return");
                                return;
                            }
                        }
                        // Recorded before opening, so a payload whose launch throws still counts
                        // for the next one-second window.
                        lastJsApiExtBvo = jsApiExtBvo;
                        lastTime = System.currentTimeMillis();
                        // 打开链接或 html 内容
                        if ("url".equals(jsApiExtBvo.getType()) && StringUtils.isNotEmpty(jsApiExtBvo.getContent())) {
                            LinkNavigator.open(activity, new LinkBvo("url", jsApiExtBvo.getContent()));
                        } else if ("html".equals(jsApiExtBvo.getType()) && StringUtils.isNotEmpty(jsApiExtBvo.getContent())) {
                            FullscreenWebviewActivity.startForHtml(activity, jsApiExtBvo.getContent());
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "new Handler run error ", e);
                    }
                }
            }, 1000);
        } catch (Throwable e) {
            Logger.error(TAG, "ResponsejsApiExt error ", e);
        }
    }

    /**
     * Last payload that passed the checks; it stays null until the first one runs, and comparing
     * against null makes equals return false.
     */
    private static JsApiExtBvo lastJsApiExtBvo;

    public static class JsApiExtBvo implements Serializable {
        String type;
        String content;

        /**
         * Two payloads are equal when both type and content match via StringUtils.equals; a null
         * or foreign argument throws inside the try and yields false.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            boolean equal = false;
            try {
                equal = StringUtils.equals(type, ((JsApiExtBvo) obj).getType()) && StringUtils.equals(content, ((JsApiExtBvo) obj).getContent());
            } catch (Exception e) {
                Logger.error(TAG, "JsApiExtBvo  equals ", e);
            }
            return equal;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 判断当前处于 栈顶的 表示已经打开过
     */
    public static boolean isOpened(String url) {
        try {
            Logger.debug(TAG, "isOpened data: " + url);
            Activity activity = ActivityStack.getInstance().getTopActivity();
            Logger.debug(TAG, "isOpened  activity: " + activity.getLocalClassName());
            if (activity instanceof FullscreenWebviewActivity) {
                Logger.debug(TAG, "isOpened FullscreenWebviewActivity getOriginalLoadData: " + ((FullscreenWebviewActivity) activity).getOriginalLoadData());
                if (StringUtils.equals(url, ((FullscreenWebviewActivity) activity).getOriginalLoadData())) {
                    return true;
                }
            }
            if (activity instanceof SimpleBorwser) {
                Logger.debug(TAG, "isOpened SimpleBorwser getOriginalLoadData: " + ((SimpleBorwser) activity).getOriginalLoadData());
                if (StringUtils.equals(url, ((SimpleBorwser) activity).getOriginalLoadData())) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "isOpened error ", e);
        }
        return false;
    }

    /**
     * 服务器响应的各种数据，对象特征是存在 jsApiExt属性值 进行处理
     *
     * @param data 服务器响应的数据
     */
    public static synchronized void ResponseJsApiManager(String data) {
        try {
            if (jsonParser == null) {
                jsonParser = new JsonParser();
            }
            if (data == null || data.isEmpty()) {
                return;
            }
            if (data.charAt(0) != '{') {
                return;
            }
            JSONObject model = jsonParser.parseObject(data);
            if (model == null)
                return;
            checkResponseJSApiExt(model);
            checkResponseDeviceUserId(model);
        } catch (Throwable e) {
            Logger.error(TAG, "ResponseJsApiManager error " + data, e);
        }
    }

}
