/*
 * Forwards an event from a web page to the app: parameter 0 is the event name and parameter 1 a
 * message, which is put in a Bundle under the key "message" and sent through
 * ZhiyueApplication.sendEvent.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

public class EmitEventJsApi extends JsApiBase {

    public static int apiVersion = 2;

    public EmitEventJsApi() {
        super("emitEvent", apiVersion);
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("EmitEventJsApi","doJsApi  " );
            String event = getApiParam(0);
            String message = getApiParam(1);
            Logger.debug("EmitEventJsApi"," event:" + event + " message:" + message );
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            ZhiyueApplication.getInstance().sendEvent(event, bundle);
        } catch (Exception ex) {
            // Any exception while reading parameters or sending is logged and swallowed; the page
            // is not told.
            Logger.warn("EmitEventJsApi","doJsApi error " , ex );
        }
    }
}
